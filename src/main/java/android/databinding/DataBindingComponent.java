package android.databinding;

/** What a binding compiler would generate: the app's binding adapters are all static, so it is empty. */
public interface DataBindingComponent {
}
