// Stand-in for the data binding compiler's generated DataBindingComponent: the app has no binding adapters.
package androidx.databinding

interface DataBindingComponent
