package app.aztec;

import barcode.ResultPoint;

import androidx.appcompat.widget.k_2;

import barcodecommon.BitMatrix;

public final class AztecDetectorResult extends k_2 {
    public final boolean compact;
    public final int codewords;
    public final int layers;

    /**
     * Carries the detected grid and corner points plus the compact flag, data block count and
     * layer count.
     */
    public AztecDetectorResult(BitMatrix bits, ResultPoint[] points, boolean compact, int nbDatablocks, int nbLayers) {
        super(bits, points, 8);
        this.compact = compact;
        this.codewords = nbDatablocks;
        this.layers = nbLayers;
    }
}
