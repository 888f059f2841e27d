package com.melvalia.hot.trending.videos.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void aDownloadIsNamedAfterTheVideoWithTheUrlsExtensionIfItHasOne() throws Exception {
        String url = "http://example.com/media/my clip.v2.mp4";
        assertEquals("Cat Jumps.mp4", Utils.getFilenameWithExtension(url, "Cat Jumps"));
        assertFalse(Utils.checkifVideoExistsInFolder(url, "Cat Jumps"));

        File file = ImageStorage.getDownloadedImage("Cat Jumps.mp4");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        assertTrue(Utils.checkifVideoExistsInFolder(url, "Cat Jumps"));
        assertFalse(Utils.checkifVideoExistsInFolder(url, "Cat"));

        String noExtension = "http://example.com/media/clip";
        assertEquals("Cat Jumps", Utils.getFilenameWithExtension(noExtension, "Cat Jumps"));
        assertFalse(Utils.checkifVideoExistsInFolder(noExtension, "Cat Jumps"));
        assertTrue(ImageStorage.getDownloadedImage("Cat Jumps").createNewFile());
        assertTrue(Utils.checkifVideoExistsInFolder(noExtension, "Cat Jumps"));
    }
}
