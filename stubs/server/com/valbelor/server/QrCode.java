/*
 * Stand-in server (see StandInServer): a QR code encoder for the appointment's code image, enough
 * for short texts: version 1 (21 x 21), error correction level L, byte mode, mask 0.
 */
package com.valbelor.server;

import java.nio.charset.StandardCharsets;

class QrCode {

    static final int SIZE = 21;
    static final int DATA_CODEWORDS = 19;
    static final int EC_CODEWORDS = 7;

    /** The dark (true) and light modules, [row][column]. */
    static boolean[][] encode(String text) throws StandInServer.Failure {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        // Texts over 17 bytes fail here, while a general QR encoder would move on to a larger
        // version or a lower error correction level.
        if (bytes.length > DATA_CODEWORDS - 2) {
            throw new StandInServer.Failure(StandInServer.CODE_FAILURE, "二维码内容过长");
        }
        // Mode 0100, 8-bit count, the bytes, terminator, then pad bytes.
        int[] data = new int[DATA_CODEWORDS];
        int bit = 0;
        bit = put(data, bit, 0x4, 4);
        bit = put(data, bit, bytes.length, 8);
        for (byte b : bytes) {
            bit = put(data, bit, b & 0xFF, 8);
        }
        bit = put(data, bit, 0, Math.min(4, DATA_CODEWORDS * 8 - bit));
        int index = (bit + 7) / 8;
        for (int pad = 0xEC; index < DATA_CODEWORDS; index++, pad ^= 0xEC ^ 0x11) {
            data[index] = pad;
        }
        int[] ec = remainder(data, divisor(EC_CODEWORDS));
        int[] all = new int[DATA_CODEWORDS + EC_CODEWORDS];
        System.arraycopy(data, 0, all, 0, DATA_CODEWORDS);
        System.arraycopy(ec, 0, all, DATA_CODEWORDS, EC_CODEWORDS);

        boolean[][] modules = new boolean[SIZE][SIZE];
        boolean[][] function = new boolean[SIZE][SIZE];
        for (int i = 0; i < SIZE; i++) {
            set(modules, function, 6, i, i % 2 == 0);
            set(modules, function, i, 6, i % 2 == 0);
        }
        finder(modules, function, 3, 3);
        finder(modules, function, SIZE - 4, 3);
        finder(modules, function, 3, SIZE - 4);
        format(modules, function);

        int i = 0;
        for (int right = SIZE - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < SIZE; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    boolean upward = ((right + 1) & 2) == 0;
                    int y = upward ? SIZE - 1 - vert : vert;
                    if (!function[y][x] && i < all.length * 8) {
                        modules[y][x] = ((all[i >>> 3] >>> (7 - (i & 7))) & 1) != 0;
                        i++;
                    }
                    // The mask is fixed at pattern 0 here, while a standard QR encoder tries all
                    // eight masks and keeps the one with the lowest penalty score.
                    if (!function[y][x] && (x + y) % 2 == 0) {
                        modules[y][x] = !modules[y][x];
                    }
                }
            }
        }
        return modules;
    }

    private static int put(int[] data, int bit, int value, int length) {
        for (int i = length - 1; i >= 0; i--, bit++) {
            data[bit >>> 3] |= ((value >>> i) & 1) << (7 - (bit & 7));
        }
        return bit;
    }

    private static void set(boolean[][] modules, boolean[][] function, int x, int y, boolean dark) {
        modules[y][x] = dark;
        function[y][x] = true;
    }

    private static void finder(boolean[][] modules, boolean[][] function, int x, int y) {
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int dist = Math.max(Math.abs(dx), Math.abs(dy));
                int xx = x + dx;
                int yy = y + dy;
                if (xx >= 0 && xx < SIZE && yy >= 0 && yy < SIZE) {
                    set(modules, function, xx, yy, dist != 2 && dist != 4);
                }
            }
        }
    }

    /** Both copies of the format bits of level L and mask 0, and the dark module. */
    private static void format(boolean[][] modules, boolean[][] function) {
        int data = 1 << 3;
        int rem = data;
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) {
            set(modules, function, 8, i, bit(bits, i));
        }
        set(modules, function, 8, 7, bit(bits, 6));
        set(modules, function, 8, 8, bit(bits, 7));
        set(modules, function, 7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) {
            set(modules, function, 14 - i, 8, bit(bits, i));
        }
        for (int i = 0; i < 8; i++) {
            set(modules, function, SIZE - 1 - i, 8, bit(bits, i));
        }
        for (int i = 8; i < 15; i++) {
            set(modules, function, 8, SIZE - 15 + i, bit(bits, i));
        }
        set(modules, function, 8, SIZE - 8, true);
    }

    private static boolean bit(int value, int i) {
        return ((value >>> i) & 1) != 0;
    }

    private static int[] divisor(int degree) {
        int[] result = new int[degree];
        result[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                result[j] = multiply(result[j], root);
                if (j + 1 < degree) {
                    result[j] ^= result[j + 1];
                }
            }
            root = multiply(root, 0x02);
        }
        return result;
    }

    private static int[] remainder(int[] data, int[] divisor) {
        int[] result = new int[divisor.length];
        for (int b : data) {
            int factor = b ^ result[0];
            System.arraycopy(result, 1, result, 0, result.length - 1);
            result[result.length - 1] = 0;
            for (int i = 0; i < result.length; i++) {
                result[i] ^= multiply(divisor[i], factor);
            }
        }
        return result;
    }

    private static int multiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }
}
