/*
 * Simulates one firework as a reusable set of sparks: a shell that rises with a trail, then a
 * ring-shaped burst that fades out. startRising or prepareExplode sets the state and seeds every
 * spark. update then respawns dead trail sparks at the shell until the shell's life runs out, and
 * explode re-aims the sparks outward from where they are. isFinished turns true once no spark is
 * active. render draws only the spark array, never the shell.
 */
package com.brarotra.explode.entities;

import com.brarotra.framework.math.MathUtils;
import com.brarotra.ndk.graphics.OESSprite;

import javax.microedition.khronos.opengles.GL10;

public class FireworksEffect
{
    private enum Status
    {
        Rising,
        Explode,
        Finished
    }
    
    private Status status = Status.Rising;
    
    private final OESSprite particleTexture;
    private final Particle shell;
    private final Particle[] particles;
    
    /**
     * RGB rows in the range 0 to 1; each launch picks one row at random by index.
     */
    private static float[][] colors = new float[][]{
            {0.53333336f, 0.90588236f, 0.9843137f},
            {0.9843137f, 0.9411765f, 0.7294118f},
            {1f, 0.9764706f, 0.7372549f},
            {0.5921569f, 1f, 0.34509805f},
            {1f, 0.22745098f, 0.21176471f},
            {1f, 0.70980394f, 0.89411765f},
            {0.6313726f, 1f, 0.26666668f},
            {0.972549f, 0.5019608f, 1f},
            {0.6784314f, 0.99215686f, 0.99607843f},
            {1f, 0.8745098f, 0.7372549f},
            {0.7372549f, 1f, 0.8039216f},
            {0.9647059f, 1f, 0.7372549f}};
    
    /**
     * Vertical launch speed kept from startRising; the burst uses half of it as its radial speed.
     * For vy = -300 the burst speed is -150, which only turns the ring of directions by half a
     * turn.
     */
    private float speed;
    
    public FireworksEffect(OESSprite particleTexture, int numOfParticles)
    {
        this.particleTexture = particleTexture;
        
        this.shell = new Particle();
        this.particles = new Particle[numOfParticles];
        for (int i = 0; i < numOfParticles; i++)
            this.particles[i] = new Particle();
    }
    
    /**
     * The shell starts with life 1 and fade 0.5 to 0.6, so it stays active for about 1.7 to 2 time
     * units before the burst.
     */
    public void startRising(float x, float y, float vx, float vy, float size)
    {
        status = Status.Rising;
        this.speed = vy;
        
        int colorIndex = MathUtils.randomInt(colors.length);
        initiateParticle(shell, x, y, vx, vy, MathUtils.random(0.5f, 0.6f), colorIndex, size);
        
        // Sparks take the shell's colour and size here, and keep them through explode, since the
        // six-argument overload leaves colour and size alone.
        for (Particle particle : particles)
        {
            particle.r = colors[colorIndex][0];
            particle.g = colors[colorIndex][1];
            particle.b = colors[colorIndex][2];
            particle.size = size;
            initiateForRising(x, y, vx, vy, particle);
        }
    }
    
    /**
     * Skips the rise: every spark starts at the origin with the same speed, and directions are
     * spaced evenly round the circle; with 40 sparks the step is 2π/40, or 9 degrees.
     */
    public void prepareExplode(float originX, float originY, float maxSpeed, float size)
    {
        status = Status.Explode;
        int colorIndex = MathUtils.randomInt(colors.length);
        
        float step = (float)(Math.PI * 2) / particles.length;
        float angle = 0;
        for (Particle particle : particles)
        {
            // Each particle fades at a random rate from 0.3 to 0.7.
            initiateParticle(particle, originX, originY, maxSpeed * (float)Math.cos(angle), maxSpeed * (float)Math.sin(angle), MathUtils.random(0.3f, 0.7f), colorIndex, size);
            angle += step;
        }
    }
    
    private void initiateParticle(Particle particle, float originX, float originY, float vx, float vy, float fade, int colorIndex, float size)
    {
        initiateParticle(particle, originX, originY, vx, vy, fade);
        particle.r = colors[colorIndex][0];
        particle.g = colors[colorIndex][1];
        particle.b = colors[colorIndex][2];
        particle.size = size;
    }
    
    /**
     * Life restarts at 1 and gravity is zeroed, so the spark moves in a straight line at constant
     * speed until life drains to 0 at rate fade.
     */
    private void initiateParticle(Particle particle, float originX, float originY, float vx, float vy, float fade)
    {
        particle.life = 1f;
        particle.active = true;
        particle.fade = fade;
        particle.x = originX;
        particle.y = originY;
        particle.xSpeed = vx;
        particle.ySpeed = vy;
        particle.xGravity = 0;
        particle.yGravity = 0;
    }
    
    /**
     * percent is both the fade rate and twice the largest speed cut: for percent 0.6, each speed
     * component is scaled by 0.7 to 1 and fade is 0.6. Life is then reset to 0.5 to 1 so trail
     * sparks die at staggered times.
     */
    private void initiateForRising(float originX, float originY, float vx, float vy, Particle particle)
    {
        float percent = MathUtils.random(0.1f, 0.9f);
        float remainPercent = percent / 2;
        initiateParticle(particle, originX, originY, vx * MathUtils.random(1 - remainPercent, 1f), vy * MathUtils.random(1 - remainPercent, 1f), percent);
        particle.life = MathUtils.random(0.5f, 1f);
    }
    
    /**
     * Unlike prepareExplode, each spark bursts from its own current trail position with fade 0.2
     * to 0.8.
     */
    private void explode(float maxSpeed, float size)
    {
        status = Status.Explode;
        float step = (float)(Math.PI * 2) / particles.length;
        float angle = 0;
        for (Particle particle : particles)
        {
            initiateParticle(particle, particle.x, particle.y, maxSpeed * (float)Math.cos(angle), maxSpeed * (float)Math.sin(angle), MathUtils.random(0.2f, 0.8f));
            angle += step;
        }
    }
    
    public boolean isFinished()
    {
        for (Particle partical : particles)
            if (partical.active)
                return false;
        
        return true;
    }
    
    public void update(float elapsedTime)
    {
        switch (status)
        {
        case Rising:
            shell.update(elapsedTime);
            for (Particle partical : particles)
            {
                partical.update(elapsedTime);
                // Respawning at the shell's current position and velocity keeps the trail full
                // while the shell is alive.
                if (!partical.active)
                    initiateForRising(shell.x, shell.y, shell.xSpeed, shell.ySpeed, partical);
            }

            if (!shell.active)
                explode(speed * 0.5f, shell.size);
            break;
        case Explode:
            for (Particle partical : particles)
                partical.update(elapsedTime);
            break;
        default:
            break;
        }
    }
    
    public void render(GL10 gl, float elapsedTime)
    {
        // Additive blending keeps the destination at full weight, so overlapping sparks brighten.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        for (Particle partical : particles)
            partical.render(gl, particleTexture);
    }
}
