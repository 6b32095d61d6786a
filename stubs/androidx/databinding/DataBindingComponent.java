/* Stand-in for the data-binding runtime's DataBindingComponent (not served on Maven Central): the
 * holder of binding-adapter instances. The app's layouts use only static adapters, so it has no
 * members. */
package androidx.databinding;

public interface DataBindingComponent {
}
