// Stand-in camera: opening any device plays the file that CAMERA names.
#include <opencv2/opencv.hpp>

struct StandInCamera : cv::VideoCapture {
    bool open(int, int = 0) {
        return cv::VideoCapture::open(getenv("CAMERA"));
    }
};
#define VideoCapture StandInCamera
