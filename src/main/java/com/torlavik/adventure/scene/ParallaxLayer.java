/*
 * Draws a list of repeating tiles, each scrolled by its own speed. The update step turns changes
 * in a camera value into scrollY, scaled by parallaxFactor, and advances scrollX by scrollSpeed
 * per second. The draw step hands scrollY to each tile, or draws only alternateTile when alternate
 * is set. Each tile is laid out from an offset at or below zero until it reaches layerSize.
 */
package com.torlavik.adventure.scene;

import android.annotation.SuppressLint;

import java.util.ArrayList;

/**
 * Draws repeating tiles that scroll by a fraction of the camera movement.
 */
@SuppressLint("WrongCall")
public final class ParallaxLayer extends org.andengine.c.a_2 {

	/**
	 * Holds one tile's speed and texture. tileSize is read from the texture according to the
	 * static ParallaxLayer.horizontal at construction time. Every tile gets horizontal true, so
	 * the layer's draw always passes it scrollY.
	 */
	public static final class RepeatingTile {
		final float speed;
		final org.andengine.c.d.a_2 texture;
		final float tileSize;
		final boolean horizontal;

		public RepeatingTile(float speed, org.andengine.c.d.a_2 texture) {
			this.speed = speed;
			this.texture = texture;
			horizontal = true;
			tileSize = ParallaxLayer.horizontal ? texture.C() * 1 : texture.E() * 1;
		}

		public void draw(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b camera, float scrollY,
				float size, boolean horizontal) {

			pGLState.v.b();

			if (size == 0)
				if (horizontal)
					size = camera.i();
				else
					size = camera.j();

			// Java's % keeps the sign of the dividend, so start lies strictly between -tileSize
			// and tileSize, and the loop below pulls a positive value back by one tile. Example:
			// tileSize 100 and scrollY * speed 250 give 50, then -50.
			float start = scrollY * speed % tileSize;

			// Scroll back a full tile if none of the sources fill the surface
			while (start > 0) {
				start -= tileSize;
			}

			// Start one to the left
			if (horizontal)
				pGLState.a(start, 0);
			else
				pGLState.a(0, start);

			// The do-while draws at least one tile. Each step moves by tileSize - 1, so neighbours
			// overlap by one unit, and it stops once start reaches size. Example: start -50,
			// tileSize 100 and size 800 draw nine tiles.
			do {
				texture.a(pGLState, camera);

				if (horizontal)
					pGLState.a(tileSize - 1, 0);
				else
					pGLState.a(0, tileSize - 1);

				start += tileSize;

			} while (start < size);

			pGLState.v.c();
		}
	}

	private final ArrayList<RepeatingTile> entries = new ArrayList<RepeatingTile>();
	private boolean alternate = false;
	public RepeatingTile alternateTile;

	/**
	 * Kept equal to entries.size() by addRepeatingTile, the only method that adds entries.
	 */
	private int entryCount;
	protected float scrollX, scrollY;
	private float scrollDelta;

	protected float parallaxFactor = 0.20f;
	private float layerSize = 0;
	private float lastCameraSize;
	private boolean followsCamera = false;
	private org.andengine.b.a.b camera;

	// =========================================================
	// CONSTRUCTOR
	// =========================================================

	public ParallaxLayer() {
		// With no camera, followsCamera stays false, so the update never reads the null camera and
		// scrollY changes only from outside.
		followsCamera = false;

	}

	/**
	 * 
	 * @param size
	 *            The size to fill when drawing. Use 0 to fill the camera's
	 *            size.
	 */
	public ParallaxLayer(org.andengine.b.a.b camera, int size) {
		this.camera = camera;
		followsCamera = true;
		layerSize = size;
		horizontal = true;
		lastCameraSize = camera.m();
	}

	// =========================================================
	// OVERRIDES
	// =========================================================

	@Override
	@SuppressLint("WrongCall")
	public void a_(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
		super.b(pGLState, pCamera);

		final float scrollX = this.scrollX;
		final float scrollY = this.scrollY;

		// A bonus area draws its own background in place of the entries.
		if (alternate) {
			alternateTile.draw(pGLState, pCamera, scrollY, layerSize, horizontal);
			return;
		}

		final ArrayList<RepeatingTile> entries = this.entries;
		for (int i = 0; i < entryCount; i++) {
			if (entries.get(i).horizontal)
				entries.get(i).draw(pGLState, pCamera, scrollY, layerSize,
						horizontal);
			else
				entries.get(i).draw(pGLState, pCamera, scrollX, layerSize,
						horizontal);
		}
	}

	/**
	 * Static, so it is shared by every ParallaxLayer and read by each RepeatingTile constructor.
	 */
	private static boolean horizontal = true;

	@Override
	protected void a(float pSecondsElapsed) {
		float cameraSize = 0;
		if (followsCamera) {
			if (horizontal)
				cameraSize = camera.m();
			else
				cameraSize = camera.n();
		}

		// Example: parallaxFactor 0.20 and a camera value going from 600 to 700 give scrollDelta
		// -100, so scrollY drops by 20.
		if (followsCamera && lastCameraSize != cameraSize) {
			scrollDelta = lastCameraSize - cameraSize;
			lastCameraSize = cameraSize;
			scrollY += scrollDelta * parallaxFactor;
			scrollDelta = 0;
		}

		// scrollX advances with elapsed time alone, independent of the camera.
		scrollX += scrollSpeed * pSecondsElapsed;

		super.a(pSecondsElapsed);
	}

	public void addRepeatingTile(RepeatingTile entry) {
		entries.add(entry);
		entryCount++;
	}

	public void setAlternate(boolean alternate) {
		this.alternate = alternate;
	}

	protected float scrollSpeed;
}
