/*
 * A non-instantiable holder whose one static method always returns true.
 */
package app.camera;

/**
 * Marks CameraViewModel as a Hilt view model in the activity component's key map.
 */
public final class CameraViewModelProvider {
    private CameraViewModelProvider() {
    }

    public static boolean provide() {
        return true;
    }
}
