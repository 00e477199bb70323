/*
 * Replacement for MagicIndicator's ArgbEvaluatorHolder: a colour between two, channel by channel.
 */
package net.lucode.hackware.magicindicator.buildins;

public final class ArgbEvaluatorHolder {
    private ArgbEvaluatorHolder() {
    }

    public static int eval(float fraction, int start, int end) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int from = (start >>> shift) & 0xff;
            int to = (end >>> shift) & 0xff;
            result |= ((int) (from + (to - from) * fraction) & 0xff) << shift;
        }
        return result;
    }
}
