/*
 * Reads one repeater object from a Lottie JSON stream and builds a Repeater from its name, copies,
 * offset, transform and hidden flag. Keys are matched through a fixed options table, and any
 * unknown key is skipped.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.content.Repeater;
import com.airbnb.lottie.parser.AnimatableTransformParser;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class RepeaterParser {

  /**
   * Each key's index here is the case number in parse: nm, c, o, tr and hd map to cases 0 to 4.
   */
  private static JsonReader.Options OPTIONS = JsonReader.Options.of("nm", "c", "o", "tr", "hd");

  /**
   * The reader must already be inside the object: the method reads members until hasNext is false
   * and leaves opening and closing the object to the caller.
   */
  static Repeater parse(JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    AnimatableFloatValue copies = null;
    AnimatableFloatValue offset = null;
    AnimatableTransform transform = null;
    boolean hidden = false;

    // A key that is absent leaves its value null, or false for hidden; skipValue on an unknown key
    // keeps the reader in step with the next member.
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          copies = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 2:
          offset = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 3:
          transform = AnimatableTransformParser.parse(reader, composition);
          break;
        case 4:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }
    return new Repeater(name, copies, offset, transform, hidden);
  }
}
