package androidx.databinding;

/** The app's binding component: no binding adapter needs an instance. */
public interface DataBindingComponent {
}
