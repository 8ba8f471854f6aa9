package com.dratavik.mcbcashier.dimens;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** J87: the dimens generator writes both files with the values scaled to each screen width. */
public class GenerateValueFiles2Test {

    @Test
    public void j87WritesBothDimensFilesWithScaledValues() throws Exception {
        // the tests run in target/ (surefire's working directory), so ./res is target/res
        GenerateValueFiles2.main(new String[0]);
        String small = read("res/values-1920x1080/dimens.xml");
        String large = read("res/values-1920x1200/dimens.xml");
        assertTrue(small.contains("<dimen name=\"dp_100\">120.0px</dimen>"));
        assertTrue(small.contains("<dimen name=\"default_top_bar_height\">54.0px</dimen>"));
        assertTrue(small.contains("<dimen name=\"dp_1299\">1558.8px</dimen>"));
        assertTrue(large.contains("<dimen name=\"dp_100\">133.3px</dimen>"));
        assertTrue(large.contains("<dimen name=\"dp_7\">9.3px</dimen>"));
    }

    private static String read(String path) throws Exception {
        File file = new File(path);
        assertTrue(path, file.isFile());
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
