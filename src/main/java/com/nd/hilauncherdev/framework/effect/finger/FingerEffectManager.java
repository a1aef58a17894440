/*
 * Draws a full-screen OpenGL particle overlay that follows the finger. A built-in type from
 * settings, or a theme's particle picture, type and colors, selects a ParticleEffect and a bitmap.
 * createSurfaceView attaches a transparent GLSurfaceView whose SceneRenderer calls onSurfaceReady,
 * onSurfaceChanged and draw on the GL thread. onTouch turns touch events into centered coordinates
 * and ACTIVE or RELEASED states and wakes the RenderLoop; draw pauses that loop once the effect
 * reports FINISHED. The setters write effect, effectType, sourceType and particleBitmap, and draw
 * and uploadTexture read them on the GL thread.
 */
package com.nd.hilauncherdev.framework.effect.finger;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.info.SceneTheme;
import com.nd.hilauncherdev.theme.info.ThemeResourceKeys;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FingerEffectManager implements View.OnTouchListener {
	/**
	 * Values of sourceType: 1 for an effect from the built-in tables, 2 for one built from a
	 * theme. Several methods compare against the literals 1 and 2 directly, so these values must
	 * stay as they are.
	 */
	private static final byte STATE_TYPE_BUILTIN = 1;
	private static final byte STATE_TYPE_THEME = 2;

    Context context;
    DragLayer dragLayer;
    RenderLoop renderLoop;
    int[] location = new int[2];

    private GLSurfaceView glView = null;

    WindowManager.LayoutParams layoutParams = null;
    
    // 使用WindowManager或者放入DragLayer中
    private boolean useWindowManager = true;

    /**
     * Single-element array holding the GL name of the currently uploaded particle texture;
     * uploadTexture deletes it before generating a replacement.
     */
    private int[] textureIds = null;

    /**
     * 0 means no effect and 1 to 8 select an effect class and its bitmap. removeSurface sets -1,
     * so a later request for the previous type is not skipped as unchanged.
     */
    private int effectType = 0;

    private ParticleEffect effect = null;

    /**
     * Bitmap waiting to be uploaded on the GL thread. uploadTexture recycles it and sets it back
     * to null, so a non-null value means an upload is pending.
     */
    private Bitmap particleBitmap = null;
    
    /**
     * view is dirty state or not
     */
    boolean dirty = false;

	private int sourceType;

	/**
	 * Id of the theme behind a theme effect; together with effectType and sourceType it decides
	 * whether setCustomEffect and restartCustomEffect can skip work.
	 */
	private String themeId;

	/**
	 * Set by the constructor to the most recently created manager; applyThemeEffect acts on this
	 * instance rather than on this.
	 */
	static FingerEffectManager instance; 

	public static FingerEffectManager getInstance() {
		return instance;
	}

	/**
	 * Only stores references; no GL view or loop thread exists until an effect with a nonzero type
	 * is set.
	 */
	public FingerEffectManager(DragLayer drag) {
        dragLayer = drag;
        context = drag.getContext();
        renderLoop = new RenderLoop();
        instance = this;
    }
    
    /**
     * Maps types 1 to 8 to their default-colored effect classes; any other type yields null.
     */
    private ParticleEffect createEffect(int type) {
        ParticleEffect fingerEffect = null;
        switch (type) {
            case 1: {
                fingerEffect = new FingerEffect1();
                break;
            }
            case 2: {
                fingerEffect = new FingerEffect2();
                break;
            }
            case 3: {
                fingerEffect = new SparkEffect();
                break;
            }
            case 4: {
                fingerEffect = new FingerEffect4();
                break;
            }
            case 5: {
                fingerEffect = new FountainEffect();
                break;
            }
            case 6: {
                fingerEffect = new FingerEffect6();
                break;
            }
            case 7: {
                fingerEffect = new FingerEffect7();
                break;
            }
            case 8: {
                fingerEffect = new FingerEffect8();
                break;
            }
            default:
                break;
        }

        return fingerEffect;
    }

    /**
     * Decodes the built-in particle picture for types 1 to 8 from the launcher's resources; any
     * other type yields null.
     */
    private Bitmap loadParticleBitmap(int type) {
        Bitmap fingerBitmap = null;
        Resources res = LauncherImageUtil.getLauncher().getResources();
        switch (type) {
            case 1: {
                fingerBitmap = BitmapFactory.decodeResource(res, 2130838994);
                break;
            }
            case 2: {
                fingerBitmap = BitmapFactory.decodeResource(res, 2130838995);
                break;
            }
            case 3: {
                fingerBitmap = BitmapFactory.decodeResource(res, 2130838990);
                break;
            }
            case 4: {
                fingerBitmap = BitmapFactory.decodeResource(res, 2130838996);
                break;
            }
            case 5: {
                fingerBitmap = BitmapFactory.decodeResource(res, 2130838989);
                break;
            }
            case 6: {
                fingerBitmap = BitmapFactory.decodeResource(res, 2130838993);
                break;
            }
            case 7: {
                fingerBitmap = BitmapFactory.decodeResource(res, 2130838991);
                break;
            }
            case 8: {
                fingerBitmap = BitmapFactory.decodeResource(res, 2130838997);
                break;
            }
            default:
                break;
        }
        return fingerBitmap;
    }

    /**
     * Called for every frame from SceneRenderer.onDrawFrame on the GL thread. With no effect, type
     * 0 or a finished effect, it pauses the RenderLoop, so requestRender stops until onTouch or a
     * setter resumes it. Otherwise it uploads a pending bitmap first, then advances and draws the
     * particles.
     */
    public void draw(GL10 gl) {
		if (effect == null || effectType == 0 || ParticleEffect.STATE_FINISHED == effect.getState()) {
			//暂停OpenGL线程
    		renderLoop.pause();
    		return;
    	} else {
    		if (particleBitmap != null) {
                uploadTexture(gl);
            }

            effect.update();
            effect.draw(gl);
		}
    }

    /**
     * A new or resized surface re-uploads the texture; this only does something when
     * onSurfaceReady has reloaded particleBitmap.
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        uploadTexture(gl);
    }

    /**
     * After upload the bitmap is recycled, so a newly created surface reloads it from the built-in
     * table by effectType, or from the current theme for a theme effect.
     */
    public void onSurfaceReady(GL10 gl, EGLConfig config) {
        if(particleBitmap == null && effect != null) {
            if (sourceType == STATE_TYPE_THEME) {
                BitmapDrawable drawable = (BitmapDrawable) new SceneTheme(context, themeId).getResourceDrawable("finger_effect_particle_pic");
                particleBitmap = drawable == null ? null : drawable.getBitmap();
            } else {
                particleBitmap = loadParticleBitmap(effectType);
            }
        }
    }

	/**
	 * Always returns false, so the touch is not consumed. Down and move mark the effect ACTIVE,
	 * which lets update spawn particles on the next frame. Up and cancel mark it RELEASED and
	 * return before moving the touch point, so the remaining particles fade out and the effect
	 * finishes.
	 */
	@Override
    public boolean onTouch(View v, MotionEvent event) {
		if (effect == null || effectType == 0) {
			return false;
		}
		
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				effect.setState(ParticleEffect.STATE_ACTIVE);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				effect.setState(ParticleEffect.STATE_ACTIVE);
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				effect.setState(ParticleEffect.STATE_RELEASED);
				return false;
			}			
		}
			
		// x,y坐标轴与OpenGL相反
		float x = event.getX() - v.getWidth() / 2;
		// Moves the origin to the view center with y pointing up. In a 1080 × 1920 view, a touch
		// at (0, 0) becomes (-540, 960) and one at (540, 960) becomes (0, 0).
		float y = v.getHeight() / 2 - event.getY();
		effect.setTouch(x, y);
		// Restarts the requestRender calls that draw paused when the previous effect finished.
		renderLoop.resume();
        return false;
    }

    /**
     * Switches to a built-in effect type; a repeat of the current built-in type does nothing. The
     * surface is created before the effect, and the bitmap is only stored for upload on the GL
     * thread. initParticles rebuilds the particles the effect's constructor already built. Type 0
     * tears the overlay down.
     */
    public void setEffect(int type) {
    	
    	if (type == effectType && sourceType == 1) {
    		return;
    	}
    	
    	sourceType = STATE_TYPE_BUILTIN;
    	effectType = type;

    	if (type != 0) {
            createSurfaceView();

            effect = createEffect(type);
            particleBitmap = loadParticleBitmap(type);
            effect.initParticles();
            effect.setState(ParticleEffect.STATE_RELEASED);
            renderLoop.resume();
    	} else {
            removeSurface();
        }
    
    }

    /**
     * Same as setEffect, plus effect.reset(), which deactivates every particle so nothing is drawn
     * until a touch spawns new ones.
     */
    public void restartEffect(int type) {
    	if (type == effectType && sourceType == 1) {
    		return;
    	}
    	
    	sourceType = 1;
    	effectType = type;
    	
		if (type != 0) {
			createSurfaceView();
			effect = createEffect(type);
			particleBitmap = loadParticleBitmap(type);
			effect.initParticles();
			effect.setState(ParticleEffect.STATE_RELEASED);
			effect.reset();
			renderLoop.resume();	
		} else {
			removeSurface();
		}
    }

    /**
     * Runs on the GL thread, from draw and onSurfaceChanged. It replaces any earlier texture and
     * uploads the bitmap with linear filtering and edge clamping. It then recycles the bitmap and
     * clears the field so later frames skip the upload, and hands the new texture name to the
     * effect.
     */
    public void uploadTexture(GL10 gl) {
        if (particleBitmap == null || effect == null || gl == null) {
            return;
        }

        gl.glEnable(GL10.GL_TEXTURE_2D);

        // Deleting first keeps a single texture per manager when the effect or the surface
        // changes.
        if (textureIds != null) {
            gl.glDeleteTextures(1, textureIds, 0);
        }

        textureIds = new int[1];
        gl.glGenTextures(1, textureIds, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);

        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, particleBitmap, 0);

        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
                GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
                GL10.GL_CLAMP_TO_EDGE);

        particleBitmap.recycle();
        particleBitmap = null;
        effect.setTextureId(textureIds[0]);
    }

    public int getEffectType() {
        return this.effectType;
    }

    /**
     * Builds the overlay only when none exists, so effect switches reuse one view and one loop
     * thread.
     */
    private void createSurfaceView() {
    	if (glView == null) {
			try {
				glView = new FingerGLSurfaceView(this, context);
				glView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
				glView.setZOrderOnTop(true);
				// 8 bits per RGBA channel and a 16-bit depth buffer. The alpha channel, together
				// with the translucent holder format and zOrderOnTop, lets the screen below show
				// through where no particle is drawn.
				glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
				glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
				glView.setRenderer(new SceneRenderer(context, this));
				// Frames are drawn only when requestRender is called, which RenderLoop does every
				// 40 ms while resumed.
				glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
				renderLoop.setSurfaceView(glView);
				
				dragLayer.registerFingerEffect(this);
				
				if (useWindowManager) {
					// Not touchable and not focusable, so the overlay window leaves touches and
					// focus to the windows beneath it; its width is the screen width.
					layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION);
					layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
					layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
					layoutParams.width = ScreenUtil.getScreenSize()[0];
					WindowHelper.addView(context, glView, layoutParams);
				} else {
					dragLayer.addView(glView);
				}
				// start creates a thread only when none is stored; removeSurface clears the stored
				// thread, so a new overlay gets a new thread.
				renderLoop.start();
			} catch (Exception e) {
				removeSurface();
				e.printStackTrace();
			}
		}
    }

    /**
     * Detaches and drops the overlay, and lets the loop thread end after its current sleep. The
     * effect object stays, and effectType becomes -1 so the next setter call with the old type
     * rebuilds everything. With no overlay it does nothing.
     */
    public void removeSurface() {
    	if (glView != null) {
			dragLayer.unregisterFingerEffect(this);

			if (useWindowManager) {
				WindowHelper.removeView(context, glView);
			} else {
				dragLayer.removeView(glView);
			}
			
			glView = null;
			layoutParams = null;
			effectType = -1;
			renderLoop.stopAndRelease();
		}
	}

    /**
     * 根据设置应用指尖特效
     */
    public void applyTheme() {
    	// While a scene is active this leaves the effect unchanged; refresh and disable have the
    	// same guard.
    	if (LauncherImageUtil.isOnScene()) {
			return;
		}
    	
    	String fingerThemeId = SettingsPreferences.getInstance2().getParticleEffectThemeId();
    	// Theme id "0" selects the built-in type stored in settings; any other id names a theme
    	// whose resources describe the effect.
    	if ("0".equals(fingerThemeId)) {
    		int type = SettingsPreferences.getInstance2().getParticleEffect();
    		// Rebuilds only when the stored type or the source differs; a stored type of 0 or less
    		// removes the overlay.
    		if (type != getEffectType() || sourceType != STATE_TYPE_BUILTIN) {
				if (type > 0) {
					restartEffect(type);
				} else {
					removeSurface();
				}
			}
		} else {
			SceneTheme theme = new SceneTheme(context, fingerThemeId);
			// Passing false takes the restart path, so the theme's particles stay cleared until
			// the next touch.
			applyThemeEffect(theme, false);
		}
    }

	/**
	 * Reapplies the settings. Then, if an overlay exists, it makes sure the loop thread runs and
	 * is resumed, because a finished effect leaves the loop paused.
	 */
	public void refresh() {
		if (LauncherImageUtil.isOnScene()) {
			return;
		}

		applyTheme();
		if (glView != null) {
			renderLoop.start();
			renderLoop.resume();
		}
	}

    /**
     * Removes the overlay and stops the loop; both are skipped while a scene is active.
     */
    public void disable() {
    	if (LauncherImageUtil.isOnScene()) {
			return;
		}
    	
		removeSurface();
		renderLoop.stop();
	}

	/**
	 * Theme counterpart of setEffect: the caller supplies the bitmap and colors instead of the
	 * built-in tables. A repeat of the same type from the same theme is skipped only while the
	 * current effect is theme-sourced.
	 */
	public void setCustomEffect(String themeId, int type, Bitmap particleBitmap, float[][] colors) {
		// 粒子图片为空时移除特效
		if (particleBitmap == null) {
			removeSurface();
			// Repeats what removeSurface sets, and also covers the case where no overlay existed,
			// in which removeSurface changes nothing.
			effectType = -1;
			return;
		}
				
		if (type == effectType && sourceType != 1 && themeId.equals(this.themeId)) {
			return;
		}
		
		this.themeId = themeId;
		sourceType = 2;
		effectType = type;

		if (type != 0) {
			createSurfaceView();
			// Types outside 1 to 8 give no effect object, so the overlay is removed.
			effect = createEffectWithColors(type, colors);
			if (effect == null) {
				removeSurface();
				return;
			}
			// Stored only; draw uploads it on the GL thread at the next frame.
			this.particleBitmap = particleBitmap;					
			effect.initParticles();
			effect.setState(ParticleEffect.STATE_RELEASED);
			renderLoop.resume();
		} else {
			removeSurface();
		}
	}   
	
	/**
	 * 应用主题特效并重置粒子
	 */
	public void restartCustomEffect(String themeId, int type, Bitmap particleBitmap, float[][] colors){
		// 粒子图片为空时移除特效
		if (particleBitmap == null) {
			removeSurface();
			effectType = -1;
			return;
		}
		
		if (type == effectType && sourceType != 1 && themeId.equals(this.themeId)) {
			return;
		}
    	
    	sourceType = 2;
		this.themeId = themeId;
		effectType = type;
    	
		if (type != 0) {
			createSurfaceView();
			effect = createEffectWithColors(type, colors);
			if (effect == null) {
				removeSurface();
				return;
			}
			this.particleBitmap = particleBitmap;
			effect.initParticles();
			effect.setState(ParticleEffect.STATE_RELEASED);
			// Deactivates all particles, so the first update finds nothing active and marks the
			// effect FINISHED, which pauses rendering until a touch.
			effect.reset();
			renderLoop.resume();	
		} else {
			removeSurface();
		}
	}
		     
    /**
     * Same type mapping as createEffect, but each class gets the theme colors through its colors
     * constructor, which skips initColors.
     */
    private ParticleEffect createEffectWithColors(int type, float[][] colors) {
        ParticleEffect fingerEffect = null;
        switch (type) {
            case 1: {
                fingerEffect = new FingerEffect1(colors);
                break;
            }
            case 2: {
                fingerEffect = new FingerEffect2(colors);
                break;
            }
            case 3: {
                fingerEffect = new SparkEffect(colors);
                break;
            }
            case 4: {
                fingerEffect = new FingerEffect4(colors);
                break;
            }
            case 5: {
                fingerEffect = new FountainEffect(colors);
                break;
            }
            case 6: {
                fingerEffect = new FingerEffect6(colors);
                break;
            }
            case 7: {
                fingerEffect = new FingerEffect7(colors);
                break;
            }
            case 8: {
                fingerEffect = new FingerEffect8(colors);
                break;
            }
            default:
                break;
        }

        return fingerEffect;
    }
    
    /**
     * Reads the theme's particle picture, its effect type and one optional color per key in
     * ThemeResourceKeys.fingerEffectColorNames, then hands them to the shared instance: first uses
     * setCustomEffect, otherwise restartCustomEffect. Returns false when the theme, the shared
     * instance, the picture or the type string is missing, and true once the effect is handed
     * over.
     */
    public boolean applyThemeEffect(SceneTheme theme, boolean first) {
		if (theme != null) {
			FingerEffectManager effectManager = FingerEffectManager.getInstance();
			if (effectManager != null) {
				BitmapDrawable fingerEffectParticleDrawable = (BitmapDrawable) theme.getResourceDrawable("finger_effect_particle_pic");
                if (fingerEffectParticleDrawable == null) {
                    return false;
                }
                Bitmap fingerEffectParticleBitmap = ((BitmapDrawable) fingerEffectParticleDrawable).getBitmap();
                String typeString = theme.getResourceString("finger_effect_type");

                if (TextUtils.isEmpty(typeString)) {
                    return false;
                }
                // A type string that is not a decimal integer makes Integer.parseInt throw
                // NumberFormatException out of this method.
                int type = Integer.parseInt(typeString);
				// Six default colors as RGB floats from 0 to 1; a color key with no value keeps
				// the default at its index.
				float[][] colors = new float[][]{
						{1.0f, 0.8f, 0.6f},
						{1.0f, 1.0f, 0.6f},
						{1.0f, 0.6f, 1.0f},
						{0.6f, 1.0f, 0.6f},
						{0.6f, 1.0f, 1.0f},
						{0.6f, 0.6f, 1.0f}
				};

				// 用主题配置的颜色覆盖默认颜色
				for (int i = 0; i < ThemeResourceKeys.fingerEffectColorNames.length; ++i) {
					String colorString = theme.getResourceString(ThemeResourceKeys.fingerEffectColorNames[i]);
					if (!TextUtils.isEmpty(colorString)) {
	                    colors[i] = ColorUtil.toRgbFloats(colorString);
					}
				}
				if (first) {
                    effectManager.setCustomEffect(theme.getThemeId(), type, fingerEffectParticleBitmap, colors);
				} else {
                    effectManager.restartCustomEffect(theme.getThemeId(), type, fingerEffectParticleBitmap, colors);
				}
				return true;
			}
		}
		return false;
	}
   
}
