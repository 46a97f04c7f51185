/*
 * Packs the current GMT+8 time, a caller byte and a checksum into a ten-byte frame and returns it
 * as uppercase hex.
 */
package com.example.zhu29.bledemo.util;

public  class FrameBuilder {
    public static String buildTimeFrame(int rela)
    {
        String nowTime = DateUtil.formatNow("yy-MM-dd-HH-mm-ss");//时间
        String st[] =nowTime.split("-");
        String timeFrame = "";
        // This pattern splits into six numeric parts; any other count returns the empty string.
        if(st.length==6)
        {
            int year = Integer.parseInt(st[0]);
            int month = Integer.parseInt(st[1]);
            int day = Integer.parseInt(st[2]);
            int hour = Integer.parseInt(st[3]);
            int minute = Integer.parseInt(st[4]);
            int second = Integer.parseInt(st[5]);
            // Checksum is rela plus the six fields plus 102, reduced mod 255 only when above 255:
            // a sum of 300 becomes 45, while 255 stays 255.
            int crc = rela+year+month+day+hour+minute+second+2+100;
            if(crc>255)
            {
                crc = crc % 255;
            }
            // Each int is cast to a byte, keeping only its low eight bits.
            byte[] bytes1 = new byte[] { (byte) 0x5A, (byte) 0x0A,(byte) rela,
                    (byte) year, (byte) month ,(byte) day
                    ,(byte) hour,(byte) minute,(byte) second,(byte) crc};
            timeFrame = HexUtil.toHexString(bytes1).toUpperCase();
        }
        return timeFrame;
    }
}
