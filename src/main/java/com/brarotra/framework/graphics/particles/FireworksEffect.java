/*
 * Runs one firework: a shell particle rises, then bursts into a ring of sparks. startRising sets
 * up the shell and a trail of particles that share one colour from the table. Each update call
 * then advances the current phase. While rising, dead trail particles are respawned at the shell's
 * current position. When the shell's life runs out, explode sends every trail particle outward in
 * an even ring from where it is. render draws only the spark array, with additive blending, and
 * isFinished reports when every spark has faded.
 */
package com.brarotra.framework.graphics.particles;

import com.brarotra.framework.math.MathUtils;
import com.brarotra.ndk.graphics.OESSprite;

import javax.microedition.khronos.opengles.GL10;

public class FireworksEffect
{
    /**
     * RGB triples in the 0 to 1 range; startRising and prepareExplode pick one row at random for a
     * whole firework.
     */
    private static float[][] colors = new float[][] {
        { 0.53333336f, 0.90588236f, 0.9843137f },
        { 0.9843137f, 0.9411765f, 0.7294118f },
        { 1, 0.9764706f, 0.7372549f },
        { 0.5921569f, 1, 0.34509805f },
        { 1, 0.22745098f, 0.21176471f },
        { 1, 0.70980394f, 0.89411765f },
        { 0.6313726f, 1, 0.26666668f },
        { 0.972549f, 0.5019608f, 1 },
        { 0.6784314f, 0.99215686f, 0.99607843f },
        { 1, 0.8745098f, 0.7372549f },
        { 0.7372549f, 1, 0.8039216f },
        { 0.9647059f, 1, 0.7372549f },
    };
    
    /**
     * Moves and fades but is never drawn; its position only seeds trail particles, and its death
     * starts the burst.
     */
    private Particle shell;
    /**
     * Used first as the rising trail and then reused as the burst sparks, so the size passed to
     * the constructor sets both counts.
     */
    private Particle[] particles;
    
    private OESSprite particleTexture;
    /**
     * The launch's vertical speed; when the shell dies, half of it becomes the burst speed.
     */
    private float speed;

    private enum Status
    {
        Rising,
        Explode,
        Finished,
    };
    
    /**
     * Starts as Rising, so update on a fresh object before startRising moves the default-valued
     * shell.
     */
    private Status status = Status.Rising;
    
    public FireworksEffect(OESSprite particleTexture, int particleNum)
    {
        this.particleTexture = particleTexture;
        
        shell = new Particle();
        particles = new Particle[particleNum];
        for (int i = 0; i < particleNum; ++ i)
        {
            particles[i] = new Particle();
        }
    }
    
    public void startRising(float x, float y, float xSpeed, float ySpeed, float size)
    {
        status = Status.Rising;
        speed = ySpeed;
        // The shell and all trail particles share this index, so the later burst keeps the launch
        // colour.
        int colorTableIdex = MathUtils.randomInt(colors.length);
        initiateParticle(shell, x, y, xSpeed, ySpeed, MathUtils.random(0.5f, 0.6f), colorTableIdex, size);
        for (Particle particle : particles)
        {
            particle.r = colors[colorTableIdex][0];
            particle.g = colors[colorTableIdex][1];
            particle.b = colors[colorTableIdex][2];
            particle.size = size;
            initiateForRising(x, y, xSpeed, ySpeed, particle);
        }
    }
    
    public void prepareExplode(float x, float y, float speed, float size)
    {
        status = Status.Explode;
        int colorIndex = MathUtils.randomInt(colors.length);
        // Splits a full turn evenly, for example 12 sparks give steps of pi/6, so the ring has no
        // gaps or overlaps.
        float avrageAgnle = (float)Math.PI * 2.0f / particles.length;
        float angle = 0;
        for (Particle particle : particles)
        {
            // Each spark fades at a random rate from 0.3 to 0.7.
            initiateParticle(particle, x, y, speed * (float)Math.cos(angle), speed * (float)Math.sin(angle), MathUtils.random(0.3f, 0.7f), colorIndex, size);
            angle += avrageAgnle;
        }
    }
    
    /**
     * Sets the motion and fade, then the colour from the table and the size.
     */
    private void initiateParticle(Particle particle, float x, float y, float xSpeed, float ySpeed, float fade, int colorIndex, float size)
    {
        initiateParticle(particle, x, y, xSpeed, ySpeed, fade);
        particle.r = colors[colorIndex][0];
        particle.g = colors[colorIndex][1];
        particle.b = colors[colorIndex][2];
        particle.size = size;
    }
    
    /**
     * Life always restarts at 1 and gravity at zero, so callers only change these by overwriting
     * them afterwards.
     */
    private void initiateParticle(Particle particle, float x, float y, float xSpeed, float ySpeed, float fade)
    {
        particle.life = 1.0f;
        particle.active = true;
        particle.fade = fade;
        particle.x = x;
        particle.y = y;
        particle.xSpeed = xSpeed;
        particle.ySpeed = ySpeed;
        particle.xGravity = 0;
        particle.yGravity = 0;
    }
    
    private void initiateForRising(float x, float y, float xSpeed, float ySpeed, Particle particle)
    {
        // The same random ratio sets both the fade rate and how much speed can be lost. For
        // example, a ratio of 0.6 scales each speed component by 0.7 to 1 and fades at 0.6.
        float ratio = MathUtils.random(0.1f, 0.9f);
        initiateParticle(particle, x, y, xSpeed * MathUtils.random(1.0f - ratio / 2.0f, 1.0f),
                ySpeed * MathUtils.random(1.0f - ratio / 2.0f, 1.0f), ratio);
        // Overrides the full life set above, so trail particles start part-way faded and die at
        // staggered times.
        particle.life = MathUtils.random(0.5f, 1.0f);
    }
    
    /**
     * Starts each spark from wherever its trail particle is and keeps its colour and size; only
     * velocity, fade and life are reset.
     */
    private void explode(float speed, float size)
    {
        status = Status.Explode;
        float avrageAgnle = (float)Math.PI * 2.0f / particles.length;
        float angle = 0;
        for (Particle particle : particles)
        {
            initiateParticle(particle, particle.x, particle.y, speed * (float)Math.cos(angle), speed * (float)Math.sin(angle), MathUtils.random(0.2f, 0.8f));
            angle += avrageAgnle;
        }
    }
    
    /**
     * Checks only the sparks, not the shell; a zero-length particle array counts as finished at
     * once.
     */
    public boolean isFinished()
    {
        for (Particle partical : particles)
        {
            if (partical.active)
                return false;
        }
        return true;
    }
    
    /**
     * In the Rising and Explode phases, positions advance by time multiplied by speed. Any other
     * status does nothing.
     */
    public void update(float time)
    {
        switch (status)
        {
        case Rising:
            shell.update(time);
            for (Particle partical : particles)
            {
                partical.update(time);
                // Respawning keeps the trail alive for as long as the shell flies, using the
                // shell's current speed rather than the launch speed.
                if (!partical.active)
                    initiateForRising(shell.x, shell.y, shell.xSpeed, shell.ySpeed, partical);
            }
            // The shell's fade of 0.5 to 0.6 from a life of 1 means the burst comes after about
            // 1.7 to 2 time units.
            if (!shell.active)
                explode(speed * 0.5f, shell.size);
            
            break;
        case Explode:
            for (Particle partical : particles)
            {
                partical.update(time);
            }
            break;
        default:
            break;
        }
    }
    
    public void render(GL10 gl, float elapsedTime)
    {
        // Source-alpha-by-one blending adds each spark onto the frame, so overlapping sparks
        // brighten, and fading sparks add less light.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        for (Particle partical : particles)
        {
            partical.render(gl, particleTexture);
        }
    }
}
