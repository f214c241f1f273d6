// Stand-in for the interface the data-binding compiler generates; the app defines no binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
