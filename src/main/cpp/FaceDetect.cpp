#include <jni.h>
#include <opencv2/opencv.hpp>
using namespace cv;

static VideoCapture camera;
static Mat img;
static CascadeClassifier cascade;
static double scale;

#define F(type, name, ...) extern "C" JNIEXPORT type JNICALL \
    Java_FaceDetect_FaceDetect_12_native_1##name(JNIEnv *env, jobject, ##__VA_ARGS__)

// The faces in a BGR or BGRA picture as triples x, y, side; null before a successful faceStart.
static jintArray found(JNIEnv *env, const Mat &picture) {
    if (cascade.empty()) return NULL;
    std::vector<jint> out;
    if (!picture.empty()) {
        Mat gray;
        cvtColor(picture, gray, picture.channels() == 4 ? COLOR_BGRA2GRAY : COLOR_BGR2GRAY);
        std::vector<Rect> faces;
        cascade.detectMultiScale(gray, faces, scale);
        for (Rect r : faces) out.insert(out.end(), {r.x, r.y, r.width});
    }
    jintArray arr = env->NewIntArray(out.size());
    env->SetIntArrayRegion(arr, 0, out.size(), out.data());
    return arr;
}

F(void, start, jint device, jint width, jint height) {
    camera.open(device);
    camera.set(CAP_PROP_FRAME_WIDTH, width);
    camera.set(CAP_PROP_FRAME_HEIGHT, height);
}

F(void, stop) {
    camera.release();
}

F(void, update) {
    camera.read(img);
}

F(jstring, loadImg, jstring path) {
    const char *name = env->GetStringUTFChars(path, NULL);
    img = imread(name);
    env->ReleaseStringUTFChars(path, name);
    return env->NewStringUTF(img.empty() ? "cannot read image" : "ok");
}

F(jintArray, image) {
    Mat bgra;
    if (!img.empty()) cvtColor(img, bgra, COLOR_BGR2BGRA);
    jintArray arr = env->NewIntArray(bgra.total());
    env->SetIntArrayRegion(arr, 0, bgra.total(), (jint *) bgra.data);
    return arr;
}

F(jstring, version) {
    return env->NewStringUTF(CV_VERSION);
}

F(jint, test) {
    return camera.isOpened();
}

F(jint, width) {
    return img.cols;
}

F(jint, height) {
    return img.rows;
}

F(jint, faceStart, jfloat scaleFactor) {
    if (scaleFactor <= 1 || !cascade.load(
            "/usr/share/opencv4/haarcascades/haarcascade_frontalface_default.xml")) return 0;
    scale = scaleFactor;
    return 1;
}

F(jintArray, face, jintArray pixels) {
    jint *data = env->GetIntArrayElements(pixels, NULL);
    jintArray arr = found(env, Mat(img.rows, img.cols, CV_8UC4, data));
    env->ReleaseIntArrayElements(pixels, data, JNI_ABORT);
    return arr;
}

F(jintArray, detect) {
    return found(env, img);
}
