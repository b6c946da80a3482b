JNI=$(dir $(realpath $(shell which javac)))../include
all:
	mkdir -p target
	g++ -shared -fPIC $(FLAGS) -I$(JNI) -I$(JNI)/linux src/main/cpp/FaceDetect.cpp -o target/libFaceDetect.so `pkg-config --cflags --libs opencv4`
test: FLAGS=-include stubs/camera.hpp
test: all
	CAMERA=src/test/resources/faces.jpg mvn test
