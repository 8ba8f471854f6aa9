/*
 * Writes Android dimension resource files that scale a 900-pixel-wide base layout to fixed screen
 * sizes. main fills the screen list, makes sure the output root exists, then for each size builds
 * a dimens.xml of 1300 px entries in memory and writes it into a values-HEIGHTxWIDTH folder
 * beneath that root.
 */
package com.dratavik.mcbcashier.dimens;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GenerateValueFiles2 {
    /**
     * 生成文件的目录
     */
    private static String dirStr = "./res";
    /**
     * 常用的合辑, 需要什么加什么.
     */
    private static List<ScreenSize> screenSizes;

    public static void main(String[] args) {
        screenSizes = new ArrayList<>();
        screenSizes.add(new ScreenSize(1080, 1920));
        screenSizes.add(new ScreenSize(1200, 1920));

        File dir = new File(dirStr);
        if(!dir.exists()){
            // mkdir creates only one level, so the root must exist before each per-size folder is
            // made below.
            dir.mkdir();
        }
        for (int i = 0; i < screenSizes.size(); i++) {
            ScreenSize screenSize = screenSizes.get(i);
            // Scale factor from the 900 base width: 1080 gives 1.2, so dp_45 becomes 54.0px; 1200
            // gives about 1.333, so dp_45 rounds to 60.0px and dp_1 to 1.3px.
            double ratio = (double) screenSize.getWidth() / 900;
            StringBuilder content = new StringBuilder();
            content.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
            content.append("<resources xmlns:tools=\"http://schemas.android.com/tools\" tools:ignore=\"MissingDefaultResource,PxUsage\" >");
            for (int j = 0; j < 1300; j++) {
                BigDecimal bigDecimal = new BigDecimal(j);
                BigDecimal bigDecimal1 = new BigDecimal(ratio);
                double df = bigDecimal.multiply(bigDecimal1).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();    //四舍五入
                content.append("<dimen name=\"dp_" + j + "\">" + df + "px</dimen>\n");
                if (j == 45){
                    content.append("<dimen name=\"default_top_bar_height\">" + df + "px</dimen>\n");
                }
            }
            content.append("</resources>");

            //生成要适配的文件夹
            File valueFilePath = new File(dirStr + "/values-" + screenSize.getHeight() + "x" + screenSize.getWidth());
            valueFilePath.mkdir();
            File file = new File(valueFilePath.getAbsolutePath(), "dimens.xml");
            try {
                // FileOutputStream replaces any existing dimens.xml; if the file cannot be opened
                // the trace is printed and the loop goes on to the next size.
                PrintWriter printWriter = new PrintWriter(new FileOutputStream(file));
                printWriter.print(content.toString());
                printWriter.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

}
