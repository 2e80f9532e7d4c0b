/*
 * Stand-in for the photo-filter library's native part, which no registry serves. The app only
 * loads it (System.loadLibrary("NativeImageProcessor")); its image work is done in Java by
 * common.ImageProcessor, so this library offers nothing but a successful load.
 */
int JNI_OnLoad(void *vm, void *reserved) {
    return 0x00010006; /* JNI_VERSION_1_6 */
}
