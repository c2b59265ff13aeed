/*
 * Parses compact "yyyyMMdd" strings and returns either a "yyyy-MM" string or the month number.
 * Parse failures give null or -1.
 */
package com.ixtatec.assistant.crack.util;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static String getDateString(String strDate){
        String ret=null;
        try {
            DateFormat srcFormat = new SimpleDateFormat("yyyy-MM");
            StringBuffer s = new StringBuffer();
            Date d = new SimpleDateFormat("yyyyMMdd").parse(strDate);
            // Only the year and month are formatted; the day is dropped.
            srcFormat.format(d,s,new FieldPosition(0));
            ret = s.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static int getMonth(String strDate){
        int month = -1;
        try {
            Date  date = new SimpleDateFormat("yyyyMMdd").parse(strDate);
            Calendar calendar=Calendar.getInstance();
            calendar.setTime(date);
            // 注意，这里一定要加1哦
            month=calendar.get(Calendar.MONTH)+1;

        }catch (ParseException e){
            e.printStackTrace();
        }
        return month;

    }
}
