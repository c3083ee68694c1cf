/*
 * Carries a detected Aztec symbol's bits and corner points through the parent DetectorResult, plus
 * its compact flag, data-block count and layer count, all fixed at construction.
 */
package app.aztec;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.DetectorResult;

import com.google.zxing.common.BitMatrix;

public final class AztecDetectorResult extends DetectorResult {
    public final boolean compact;
    public final int codewords;
    public final int layers;

    public AztecDetectorResult(BitMatrix bits, ResultPoint[] points, boolean compact, int nbDatablocks, int nbLayers) {
        super(bits, points);
        this.compact = compact;
        this.codewords = nbDatablocks;
        this.layers = nbLayers;
    }
}
