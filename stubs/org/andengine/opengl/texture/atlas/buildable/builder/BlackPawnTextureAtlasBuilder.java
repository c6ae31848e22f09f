/*
 * Stand-in for AndEngine's BlackPawnTextureAtlasBuilder (org.andengine.opengl.texture.atlas.buildable.builder):
 * packs the sources, tallest first, in rows (not AndEngine's tree packing), with the given border spacing,
 * spacing between sources and padding around each; fails when they do not fit.
 */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.opengl.texture.atlas.ITextureAtlas;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<T extends ITextureAtlasSource, S extends ITextureAtlas<T>> implements ITextureAtlasBuilder<T, S> {

    private final int mBorderSpacing;
    private final int mSourceSpacing;
    private final int mSourcePadding;

    public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
        this.mBorderSpacing = pTextureAtlasBorderSpacing;
        this.mSourceSpacing = pTextureAtlasSourceSpacing;
        this.mSourcePadding = pTextureAtlasSourcePadding;
    }

    @Override
    public void build(final S pTextureAtlas, final List<T> pTextureAtlasSources) throws TextureAtlasBuilderException {
        final List<T> sources = new ArrayList<T>(pTextureAtlasSources);
        Collections.sort(sources, new Comparator<T>() {
            @Override
            public int compare(final T pA, final T pB) {
                return pB.getTextureHeight() - pA.getTextureHeight();
            }
        });
        final int right = pTextureAtlas.getWidth() - this.mBorderSpacing;
        final int bottom = pTextureAtlas.getHeight() - this.mBorderSpacing;
        int x = this.mBorderSpacing;
        int y = this.mBorderSpacing;
        int rowHeight = 0;
        for (final T source : sources) {
            final int width = source.getTextureWidth() + 2 * this.mSourcePadding;
            final int height = source.getTextureHeight() + 2 * this.mSourcePadding;
            if (x + width > right) {
                x = this.mBorderSpacing;
                y += rowHeight + this.mSourceSpacing;
                rowHeight = 0;
            }
            if (x + width > right || y + height > bottom) {
                throw new TextureAtlasBuilderException("Could not build: '" + source + "' does not fit into the TextureAtlas.");
            }
            pTextureAtlas.addTextureAtlasSource(source, x + this.mSourcePadding, y + this.mSourcePadding);
            x += width + this.mSourceSpacing;
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
