package android.databinding;

/**
 * The binding adapters are static, so the component hands out no adapter instances.
 */
public interface DataBindingComponent {
}
