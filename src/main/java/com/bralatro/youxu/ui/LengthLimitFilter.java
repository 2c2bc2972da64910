/*
 * InputFilter that limits text by weighted length rather than character count. Characters in
 * 32–127 or 65377–65439 count as one and all others count as two. filter measures the existing
 * text without the range being replaced, then rejects or trims the incoming text so the weighted
 * total stays within maxLength. It notifies the optional OnLengthExceededListener each time it
 * rejects or trims.
 */
package com.bralatro.youxu.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class LengthLimitFilter extends InputFilter.LengthFilter {


    private OnLengthExceededListener lengthListener;
    private int maxLength;

    public LengthLimitFilter(int max) {
        super(max);
        maxLength = max;
    }

    /**
     * Control characters below 32 also count as wide. For example, 'A' (65) is not wide, while a
     * CJK ideograph is.
     */
    public static boolean isWideChar(char c) {
        return !(c >= 32 && c <= 127 || c >= 65377 && c <= 65439);
    }

    public static boolean isEmpty(String str){
        return str == null || "".equals(str);
    }
    /*
    * 获取字符串字节长度
    * */
    public static int getByteLength(String str){

        // The weighted length is the character count plus one for each wide character, so "ab中"
        // gives 3 + 1 = 4. Null or empty gives 0.
        int len = 0;
        if(!isEmpty(str)){
            len = str.length();
            for(int i=0;i<str.length();i++){
                if(isWideChar(str.charAt(i))){
                    len++;
                }
            }
        }
        return len;
    }
    /*
    * 获取字符串双字节字符个数
    * */
    public static int countWideChars(String str){
        // Null or empty gives 0. This counts UTF-16 units, so a surrogate pair counts as two wide
        // characters.
        int len = 0;
        if(!isEmpty(str)){
            for(int i=0;i<str.length();i++){
                if(isWideChar(str.charAt(i))){
                    len++;
                }
            }
        }
        return len;
    }

    public void setLengthListener(OnLengthExceededListener lengthListener) {
        this.lengthListener = lengthListener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int replacedLen = getByteLength(dest.subSequence(dstart, dend).toString());
        int destTotalLen = getByteLength(dest.toString());
        int sourceLen = getByteLength(source.subSequence(start, end).toString());

        // keep is the weighted room left once the replaced range is removed. For example, with max
        // 10 and dest "abcd" and nothing replaced, keep = 10 - (4 - 0) = 6.
        int keep = maxLength - (destTotalLen - replacedLen);

        // No room left: returning "" rejects all of the incoming text.
        if (keep <= 0) {
            if (lengthListener != null) {
                lengthListener.onLengthExceeded();
            }
            return "";
        } else if (keep < sourceLen) {
            // Weights are summed until they pass keep. With keep 6 and source "中文中文" (weight 8),
            // count goes 2, 4, 6, then 8 > 6 breaks at i = start + 3, so the first three
            // characters (weight 6) are kept.
            int count = 0;
            int i = start ;
            for (;i<=end ; i++) {
                if(isWideChar(source.charAt(i))){
                    count+=2;
                }else{
                    count+=1;
                }
                if(count>keep){
                    break;
                }
            }
            if (lengthListener != null) {
                lengthListener.onLengthExceeded();
            }
            return source.subSequence(start, i);
        }
        // Returning null accepts the source unchanged, as the InputFilter contract specifies.
        return null;
    }

}
