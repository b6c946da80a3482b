/*
 * Java front end to a native library named FaceDetect, which is loaded when the class is
 * initialized; each public method forwards to a matching native method. Native detection results
 * arrive as flat int arrays and are regrouped into rows of three. The main method calls faceStart
 * first, then either loads an image from a path or opens device 0 at 640x480 and calls update,
 * then calls detect.
 */
package FaceDetect;

public class FaceDetect_2 {
    static {
        // If the library cannot be found, loadLibrary throws UnsatisfiedLinkError and the class
        // fails to initialize.
        System.loadLibrary("FaceDetect");
    }
    public static void main(String [] args){
        FaceDetect_2 fd = new FaceDetect_2();
        fd.faceStart(1.1f);
        if (args.length > 0) {
            System.out.println(fd.loadImg(args[0]));
        } else {
            // Without a path argument, capture starts on device 0 at 640 by 480, and update
            // follows start before detection.
            fd.start(0, 640, 480);
            fd.update();
        }
        for (int [] face : fd.detect()) {
            System.out.println(face[0] + " " + face[1] + " " + face[2]);
        }
    }
    native void native_start(int device,int width,int height);
    native void native_stop();
    native void native_update();
    native String native_loadImg(String path);
    native int [] native_image();
    native String native_version();
    native int native_test();
    native int native_width();
    native int native_height();
    native int native_faceStart(float scaleFactor);
    native int [] native_face(int [] img);
    native int [] native_detect();

    public void start(int device,int width,int height){
        native_start(device,width,height);
    }
    public void stop(){
        native_stop();
    }
    public void update(){
        native_update();
    }
    public String loadImg(String path){
        return  native_loadImg(path);
    }
    public int[] image(){
        return native_image();
    }
    public String version(){
        return native_version();
    }
    // The native result is a flat list of triples; split it into rows of three.
    public int [] [] face(int []img){
        int arr[]=native_face(img);
        int dest[][] = new int[arr.length/3][3];
        for (int index = 0; index < arr.length/3; ++index) {
            dest[index][0] = arr[index*3];
            dest[index][1] = arr[index*3+1];
            dest[index][2] = arr[index*3+2];
        }
        return dest;
    }
    public int [] [] detect(){
        int arr[]=native_detect();
        // Integer division drops any trailing elements, so a native array of length 7 gives 2 rows
        // and ignores the last value.
        int dest[][] = new int[arr.length/3][3];
        for (int index = 0; index < arr.length/3; ++index) {
            dest[index][0] = arr[index*3];
            dest[index][1] = arr[index*3+1];
            dest[index][2] = arr[index*3+2];
        }
        return dest;
    }
    public int width(){
        return native_width();
    }
    public int height(){
        return native_height();
    }
    public int test(){
        return native_test();
    }
    public int faceStart(float scaleFactor){
        return native_faceStart(scaleFactor);
    }

}
