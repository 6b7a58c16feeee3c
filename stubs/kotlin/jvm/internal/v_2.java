// Stand-in for the R8-renamed object reference (Kotlin's Ref.ObjectRef) that Yandex's image loader writes its load into.
package kotlin.jvm.internal;

public final class v_2 {
    public Object element;
}
