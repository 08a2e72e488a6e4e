/*
 * Converts a video by building an ffmpeg-style argument array and handing it to a native routine.
 * The aspect flag is chosen by asking VideoUtils.isLandscape about the input file. The static
 * block loads the FFmpeg shared libraries and the JNI bridge library when the class is first used,
 * so convert only works once they have all loaded.
 */
package com.valbelor.ffmpeg;

public class FFmpegNativeHelper {

    public static String convert(String inputPath, String outputPath) {
        String[] command = buildCommand(inputPath, outputPath);
        // The native side receives the whole array, with "ffmpeg" as its first element just as on
        // a command line, and its returned string is passed back unchanged.
        return ffmpeg_run_command(command);
    }

    private static String[] buildCommand(String inputPath, String outputPath) {
        // A landscape input keeps 16:9; any other input gets 9:16, as isLandscape decides.
        String aspect = "9:16";
        if (VideoUtils.isLandscape(inputPath)) {
            aspect = "16:9";
        }
        // scale=480:-2 fixes the width at 480 and lets ffmpeg pick an even height that keeps the
        // source proportions.
        String[] command = {
                "ffmpeg",
                "-i", inputPath,                                    //输入文件
                "-y",                                               //输出文件覆盖以前文件
                "-vcodec", "libx264",                               //视频编码格式
                "-c:a", "aac",                                      //音频编码格式
                "-ac", "2",                                         //声道为2
                "-s", "480x360",                                      //视频分辨率
                "-vf", "scale=480:-2",
                "-preset", "ultrafast",                             //编码速度
                "-ar", "44100",                                      //音频采样率
                "-crf", "28",
                "-b:v", "150k",                                       //平均比特率
                "-aspect", aspect,                                  //视频比率（一般为16:9，4:3）
                "-strict", "-2",
                outputPath };                                       //输出文件
        return command;
    }

    /**
     * The body comes from one of the libraries loaded in the static block; calling it before they
     * load throws UnsatisfiedLinkError.
     */
    private static native String ffmpeg_run_command(String[] command);

    static {
        // The FFmpeg libraries load before ffmpegjni, so they are already in the process when the
        // bridge loads; if any load fails, class initialisation fails and every later use of the
        // class throws.
        System.loadLibrary("avutil-54");
        System.loadLibrary("swresample-1");
        System.loadLibrary("avcodec-56");
        System.loadLibrary("avformat-56");
        System.loadLibrary("swscale-3");
        System.loadLibrary("avfilter-5");
        System.loadLibrary("avdevice-56");
        System.loadLibrary("avresample-2");
        System.loadLibrary("postproc-53");
        System.loadLibrary("ffmpegjni");
    }
}
