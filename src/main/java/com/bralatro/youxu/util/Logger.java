package com.bralatro.youxu.util;

import android.util.Log;

import com.bralatro.wxnote.AppConfig;

public class Logger {

    public static void log( String tag, String msg ) {
        if( AppConfig.DEBUG ) {
            Log.v( tag, msg );
        }
    }

    public static void logFormat( String tag, String format, Object... args ) {
        log( tag, String.format( format, args ) );
    }

    public static void debug( String tag, String msg ) {
        if( AppConfig.DEBUG ) {
            Log.d( tag, msg );
        }
    }

    public static void debugFormat( String tag, String format, Object... args ) {
        debug( tag, String.format( format, args ) );
    }

    public static void d( String tag, String format, Object... args ) {
        debug( tag, args.length == 0 ? format : String.format( format, args ) );
    }

    public static void info( String tag, String msg ) {
        Log.i( tag, msg );
    }

    public static void error( String tag, String msg ) {
        Log.e( tag, msg );
    }
}
