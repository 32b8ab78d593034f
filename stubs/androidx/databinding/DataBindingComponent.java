// Stand-in for the unserved data binding runtime: the (empty) component handed to generated bindings.
package androidx.databinding;

/**
 * Marker for the object that supplies instance binding adapters; the project's bindings call none.
 */
public interface DataBindingComponent {
}
