package com.mivorio.dev623844.app683653;

/**
 * The largest bitmap size a canvas draws. MaxTextureSizeLinearLayout reads it from the first
 * hardware canvas; until then 2048, which every device draws.
 */
final class TextureSizeLimits {
    static int maxWidth = 2048;
    static int maxHeight = 2048;

    private TextureSizeLimits() {
    }
}
