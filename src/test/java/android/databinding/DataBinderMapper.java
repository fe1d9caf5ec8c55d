package android.databinding;

/**
 * Test-only stand-in for the app's DataBinderMapper (src/main/java/android/databinding), which
 * enters the build together with the binders it names: ViewDataBinding reads TARGET_MIN_SDK when
 * it loads, so no binder runs without this class. Delete this file when the real one is built.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;
}
