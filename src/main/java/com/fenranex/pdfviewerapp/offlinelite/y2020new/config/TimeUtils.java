/*
 * Formats a seconds timestamp as a day/month/year string in the default time zone.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.config;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static String getTimeFromSeconds(long seconds) {
        // Converts seconds to milliseconds: 86400 becomes 86,400,000, which formats as 02/01/1970
        // in UTC.
        long milliseconds = seconds * 1000;
        Date netDate = new Date(milliseconds);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(netDate);
    }
}
