/*
 * JUnit checks that take one detector through still-image and camera use, asserting the return
 * codes and face counts at each step.
 */
package FaceDetect;

import static org.junit.Assert.*;

import org.junit.Test;

public class FaceDetect_2Test {
    FaceDetect_2 fd = new FaceDetect_2();

    @Test
    public void pictures() {
        assertEquals(0, fd.faceStart(1));
        assertEquals(1, fd.faceStart(1.1f));
        assertEquals("ok", fd.loadImg("src/test/resources/faces.jpg"));
        int [][] faces = fd.detect();
        assertEquals(4, faces.length);
        // Running face on the loaded image directly must give the same arrays as detect.
        assertArrayEquals(faces, fd.face(fd.image()));
        assertEquals("cannot read image", fd.loadImg("missing.jpg"));
        // After a failed load, detect must report no faces rather than the earlier four.
        assertEquals(0, fd.detect().length);
    }

    @Test
    public void camera() {
        fd.faceStart(1.1f);
        fd.start(0, 640, 480);
        assertEquals(1, fd.test());
        fd.update();
        assertEquals(4, fd.detect().length);
        fd.stop();
        // test drops from 1 to 0 once stop is called.
        assertEquals(0, fd.test());
    }
}
