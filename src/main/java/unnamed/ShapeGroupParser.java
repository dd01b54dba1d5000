package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.content.Repeater;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeGroupParser {

  /**
   * Name order fixes the selectName indexes used by the switch cases below. Keys not in this list
   * are skipped.
   */
  private static JsonReader.Options OPTIONS = JsonReader.Options.of("nm", "c", "o", "tr", "hd");

  static Repeater parse(JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    AnimatableFloatValue color = null;
    AnimatableFloatValue opacity = null;
    AnimatableTransformParser transform = null;
    boolean hidden = false;

    // Any field missing from the JSON stays null, or false for hidden.
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          color = AnimatableValueParser.parse(reader, composition, false);
          break;
        case 2:
          opacity = AnimatableValueParser.parse(reader, composition, false);
          break;
        case 3:
          transform = ShapeStrokeParser.parse(reader, composition);
          break;
        case 4:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }
    return new Repeater(name, color, opacity, transform, hidden);
  }
}
