/*
 * Runs every bridge call in Java on JBox2D. The SWIG-generated class of this name declares native
 * methods that reach C++ Box2D. Here, C++ pointers become int handles into a Java map, and the
 * game's own natives, such as contact recording and polygon fixture creation, are written in Java.
 */
package com.talravo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.collision.WorldManifold;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.MassData;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Settings;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.Filter;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.Contact;
import org.jbox2d.dynamics.joints.DistanceJoint;
import org.jbox2d.dynamics.joints.DistanceJointDef;
import org.jbox2d.dynamics.joints.Joint;
import org.jbox2d.dynamics.joints.JointDef;
import org.jbox2d.dynamics.joints.JointEdge;
import org.jbox2d.dynamics.joints.LineJoint;
import org.jbox2d.dynamics.joints.LineJointDef;
import org.jbox2d.dynamics.joints.MouseJoint;
import org.jbox2d.dynamics.joints.MouseJointDef;
import org.jbox2d.dynamics.joints.PrismaticJoint;
import org.jbox2d.dynamics.joints.PrismaticJointDef;
import org.jbox2d.dynamics.joints.RevoluteJoint;
import org.jbox2d.dynamics.joints.RevoluteJointDef;

/**
 * Java replacement of the native Box2D bridge: the com.talravo SWIG wrappers
 * call these static methods, which hand the work to JBox2D 2.1.2.2 (org.jbox2d:jbox2d-library).
 * Native pointers are int handles mapped to JBox2D objects: 0 is null, every new_* returns a fresh
 * handle, world-owned objects (Body, Fixture, Joint) and views into other objects (a def's Vec2
 * fields, MassData.center, ...) always get the same handle. The game's own natives (body ids and
 * collision flags, body-wide fixture settings, the contact listener and its records, the vertex
 * buffer, JNILibrary.syncData/setMyHelper, fixture creation) are written here in Java.
 */
public class Box2DWrapJNI {

  // ---- handle table --------------------------------------------------------------------------

  private static final AtomicInteger lastHandle = new AtomicInteger();
  private static final Map<Integer, Object> objects = new ConcurrentHashMap<>();
  /** Object -> handle for world-owned objects and views, so they keep one handle. */
  private static final Map<Object, Integer> stable = Collections.synchronizedMap(new IdentityHashMap<>());

  /** Registers o under a fresh non-zero handle. */
  private static int add(Object o) {
    if (o == null) return 0;
    int h;
    do h = lastHandle.incrementAndGet(); while (h == 0 || objects.putIfAbsent(h, o) != null);
    return h;
  }

  /** The one handle of a world-owned object or view, made on first use. */
  private static int handleOf(Object o) {
    if (o == null) return 0;
    synchronized (stable) {
      Integer h = stable.get(o);
      if (h == null || objects.get(h) != o) stable.put(o, h = add(o));
      return h;
    }
  }

  /** Drops the handle of o and of the views inside it. */
  private static void forget(Object o) {
    if (o == null) return;
    Integer h = stable.remove(o);
    if (h != null) objects.remove(h, o);
    for (Object part : parts(o)) forget(part);
  }

  /** The parts of o the wrappers can hold as view handles (they die with o). */
  private static Object[] parts(Object o) {
    if (o instanceof BodyDef) return new Object[] {((BodyDef) o).position, ((BodyDef) o).linearVelocity};
    if (o instanceof RevoluteJointDef) return new Object[] {((RevoluteJointDef) o).localAnchorA, ((RevoluteJointDef) o).localAnchorB};
    if (o instanceof PrismaticJointDef) { PrismaticJointDef d = (PrismaticJointDef) o; return new Object[] {d.localAnchorA, d.localAnchorB, d.localAxis1}; }
    if (o instanceof LineJointDef) { LineJointDef d = (LineJointDef) o; return new Object[] {d.localAnchorA, d.localAnchorB, d.localAxisA}; }
    if (o instanceof DistanceJointDef) return new Object[] {((DistanceJointDef) o).localAnchorA, ((DistanceJointDef) o).localAnchorB};
    if (o instanceof MouseJointDef) return new Object[] {((MouseJointDef) o).target};
    if (o instanceof MouseJoint) return new Object[] {((MouseJoint) o).getTarget()};
    if (o instanceof MassData) return new Object[] {((MassData) o).center};
    if (o instanceof Fixture) return new Object[] {((Fixture) o).m_filter};
    if (o instanceof Vec2[]) return (Vec2[]) o;
    return new Object[0];
  }

  /** delete_*: frees an owned object; tolerant of 0, unknown and world-owned handles, never throws. */
  private static void release(int h) {
    try {
      Object o = h == 0 ? null : objects.get(h);
      if (o == null || o instanceof Body || o instanceof Fixture || o instanceof Joint) return;
      objects.remove(h, o);
      if (o instanceof World) forgetWorld((World) o);
      forget(o);
      if (o instanceof ContactCollector) {
        ((ContactCollector) o).deleted = true;
        if (listener == o) listener = null;
      }
    } catch (RuntimeException ignored) {
      // called from finalizers: never throw
    }
  }

  private static Object find(int h) {
    return h == 0 ? null : objects.get(h);
  }

  private static <T> T get(int h, Class<T> type) {
    Object o = find(h);
    if (!type.isInstance(o))
      throw new IllegalArgumentException("Box2DWrapJNI: handle " + h + " is not a live " + type.getSimpleName());
    return type.cast(o);
  }

  private static Vec2 vec(int h) { return get(h, Vec2.class); }
  private static Body body(int h) { return get(h, Body.class); }
  private static Body bodyOrNull(int h) { return h == 0 ? null : body(h); }
  private static World world(int h) { return get(h, World.class); }
  private static Fixture fixture(int h) { return get(h, Fixture.class); }
  private static Joint joint(int h) { return get(h, Joint.class); }
  private static BodyDef bodyDef(int h) { return get(h, BodyDef.class); }
  private static JointDef jointDef(int h) { return get(h, JointDef.class); }
  private static MassData massData(int h) { return get(h, MassData.class); }
  private static Filter filter(int h) { return get(h, Filter.class); }
  private static RevoluteJoint rj(int h) { return get(h, RevoluteJoint.class); }
  private static RevoluteJointDef rjd(int h) { return get(h, RevoluteJointDef.class); }
  private static PrismaticJoint pj(int h) { return get(h, PrismaticJoint.class); }
  private static PrismaticJointDef pjd(int h) { return get(h, PrismaticJointDef.class); }
  private static LineJoint lj(int h) { return get(h, LineJoint.class); }
  private static LineJointDef ljd(int h) { return get(h, LineJointDef.class); }
  private static MouseJoint mj(int h) { return get(h, MouseJoint.class); }
  private static MouseJointDef mjd(int h) { return get(h, MouseJointDef.class); }
  private static DistanceJoint dj(int h) { return get(h, DistanceJoint.class); }
  private static DistanceJointDef djd(int h) { return get(h, DistanceJointDef.class); }
  private static ContactRecord cw(int h) { return get(h, ContactRecord.class); }
  private static SensorRecord sw(int h) { return get(h, SensorRecord.class); }
  private static ContactCollector cl(int h) { return get(h, ContactCollector.class); }
  private static Vec2[] verts(int h) { return get(h, Vec2[].class); }

  /** A new owned Vec2 handle. */
  private static int owned(Vec2 v) { return add(new Vec2(v)); }
  private static int anchor(Joint j, boolean a) { Vec2 v = new Vec2(); if (a) j.getAnchorA(v); else j.getAnchorB(v); return add(v); }
  private static int reaction(Joint j, float inv_dt) { Vec2 v = new Vec2(); j.getReactionForce(inv_dt, v); return add(v); }

  // ---- game-specific per-body record, kept as the Body's userData ----------------------------

  private static final class BodyInfo {
    volatile int id;             // 0 for bodies never given an id
    volatile boolean callback;   // record the collisions of this body
    volatile int callback2;
  }

  private static BodyInfo info(Body b) {
    Object u = b.getUserData();
    if (u instanceof BodyInfo) return (BodyInfo) u;
    BodyInfo i = new BodyInfo();
    b.setUserData(i);
    return i;
  }

  /** Drops the handles of b, its fixtures and its joints (before JBox2D destroys them). */
  private static void forgetBody(Body b) {
    for (Fixture f = b.getFixtureList(); f != null; f = f.getNext()) forget(f);
    for (JointEdge e = b.getJointList(); e != null; e = e.next) forget(e.joint);
    forget(b);
  }

  private static void forgetWorld(World w) {
    for (Body b = w.getBodyList(); b != null; b = b.getNext()) forgetBody(b);
    if (latestWorld == w) latestWorld = null;
  }

  // ---- public entry points for the game code (JNILibrary natives and fixture creation) -------

  private static volatile World latestWorld;
  private static volatile ContactCollector listener;

  /** data = {awake ? 1 : 0, origin x, origin y, angle} in physics units; data[0] = 0 for an unknown body. */
  public static void syncData(int body, float[] data) {
    if (data == null || data.length == 0) return;
    Object o = find(body);
    if (!(o instanceof Body)) { data[0] = 0; return; }
    Body b = (Body) o;
    Vec2 p = b.getPosition();
    data[0] = b.isAwake() ? 1 : 0;
    if (data.length > 1) data[1] = p.x;
    if (data.length > 2) data[2] = p.y;
    if (data.length > 3) data[3] = b.getAngle();
  }

  /** Joins the contact listener and the world: a listener handle becomes the current listener of the
   *  latest world; a world (or a body's world) gets the current listener. Anything else: no-op. */
  public static void setMyHelper(int handle) {
    Object o = find(handle);
    if (o instanceof ContactCollector) {
      listener = (ContactCollector) o;
      World w = latestWorld;
      if (w != null) w.setContactListener(listener);
    } else if (o instanceof World || o instanceof Body) {
      World w = o instanceof World ? (World) o : ((Body) o).getWorld();
      ContactCollector l = listener;
      if (l != null && w != null) w.setContactListener(l);
    }
  }

  public static int b2Body_CreateBoxFixture(int self, float halfWidth, float halfHeight, float centerX, float centerY,
      float angle, float density, float friction, float restitution) {
    PolygonShape s = new PolygonShape();
    s.setAsBox(halfWidth, halfHeight, new Vec2(centerX, centerY), angle);
    return createFixture(body(self), s, density, friction, restitution);
  }

  public static int b2Body_CreateCircleFixture(int self, float radius, float density, float friction, float restitution) {
    CircleShape s = new CircleShape();
    s.m_radius = radius;
    return createFixture(body(self), s, density, friction, restitution);
  }

  /** vertices interleaved x,y (count points), local to the body; returns 0 for a degenerate polygon. */
  public static int b2Body_CreatePolygonFixture(int self, float[] vertices, int count, float density, float friction,
      float restitution) {
    Body b = body(self);
    Vec2[] p = polygon(vertices, count);
    if (p == null) return 0;
    PolygonShape s = new PolygonShape();
    s.set(p, p.length);
    return createFixture(b, s, density, friction, restitution);
  }

  /** A two-sided edge (Box2D 2.1 has no edge shape: PolygonShape.setAsEdge), density 0; 0 if degenerate. */
  public static int b2Body_CreateEdgeFixture(int self, float x1, float y1, float x2, float y2, float friction,
      float restitution) {
    Body b = body(self);
    Vec2 v1 = new Vec2(x1, y1), v2 = new Vec2(x2, y2);
    if (v1.sub(v2).lengthSquared() <= WELD * WELD) return 0;
    PolygonShape s = new PolygonShape();
    s.setAsEdge(v1, v2);
    return createFixture(b, s, 0, friction, restitution);
  }

  private static int createFixture(Body b, Shape s, float density, float friction, float restitution) {
    FixtureDef fd = new FixtureDef();
    fd.shape = s;
    fd.density = density;
    fd.friction = friction;
    fd.restitution = restitution;
    return handleOf(b.createFixture(fd)); // null (0) while the world is locked
  }

  /** Points closer than this are one point. */
  private static final float WELD = 0.5f * Settings.linearSlop;

  /** Vertices JBox2D 2.1.2 accepts: consecutive duplicates dropped, at most maxPolygonVertices
   *  (convex hull, then evenly spaced hull points), counter-clockwise (positive area). */
  private static Vec2[] polygon(float[] xy, int count) {
    if (xy == null) return null;
    int n = Math.min(count, xy.length / 2);
    List<Vec2> p = new ArrayList<>();
    for (int i = 0; i < n; i++) {
      Vec2 v = new Vec2(xy[2 * i], xy[2 * i + 1]);
      if (p.isEmpty() || p.get(p.size() - 1).sub(v).lengthSquared() > WELD * WELD) p.add(v);
    }
    while (p.size() > 1 && p.get(0).sub(p.get(p.size() - 1)).lengthSquared() <= WELD * WELD) p.remove(p.size() - 1);
    int max = Settings.maxPolygonVertices;
    if (p.size() > max) {
      p = hull(p);
      if (p.size() > max) {
        List<Vec2> q = new ArrayList<>();
        for (int i = 0; i < max; i++) q.add(p.get(i * p.size() / max));
        p = q;
      }
    }
    if (p.size() < 3) return null;
    float area = 0;
    for (int i = 0; i < p.size(); i++) area += Vec2.cross(p.get(i), p.get((i + 1) % p.size()));
    area *= 0.5f;
    if (Math.abs(area) <= Settings.EPSILON) return null;
    if (area < 0) Collections.reverse(p);
    return p.toArray(new Vec2[0]);
  }

  /** Convex hull, counter-clockwise (Andrew's monotone chain). */
  private static List<Vec2> hull(List<Vec2> in) {
    List<Vec2> p = new ArrayList<>(in);
    p.sort((a, b) -> a.x != b.x ? Float.compare(a.x, b.x) : Float.compare(a.y, b.y));
    Vec2[] h = new Vec2[2 * p.size()];
    int k = 0;
    for (Vec2 v : p) {
      while (k >= 2 && turn(h[k - 2], h[k - 1], v) <= 0) k--;
      h[k++] = v;
    }
    for (int i = p.size() - 2, lower = k + 1; i >= 0; i--) {
      while (k >= lower && turn(h[k - 2], h[k - 1], p.get(i)) <= 0) k--;
      h[k++] = p.get(i);
    }
    return new ArrayList<>(Arrays.asList(h).subList(0, Math.max(k - 1, 0)));
  }

  private static float turn(Vec2 o, Vec2 a, Vec2 b) {
    return (a.x - o.x) * (b.y - o.y) - (a.y - o.y) * (b.x - o.x);
  }

  // ---- Box2DWrapConstants: Box2D 2.1.2 b2Settings values -------------------------------------

  public final static double b2_pi_get() { return 3.14159265359; }
  public final static int b2_maxManifoldPoints_get() { return 2; }
  public final static int b2_maxPolygonVertices_get() { return 8; }
  public final static double b2_aabbExtension_get() { return 0.1; }
  public final static double b2_aabbMultiplier_get() { return 2.0; }
  public final static double b2_linearSlop_get() { return 0.005; }
  public final static double b2_angularSlop_get() { return 0.0349066; }
  public final static double b2_polygonRadius_get() { return 0.01; }
  public final static int b2_maxSubSteps_get() { return 8; }
  public final static int b2_maxTOIContacts_get() { return 32; }
  public final static double b2_velocityThreshold_get() { return 1.0; }
  public final static double b2_maxLinearCorrection_get() { return 0.2; }
  public final static double b2_maxAngularCorrection_get() { return 0.1396263; }
  public final static double b2_maxTranslation_get() { return 2.0; }
  public final static double b2_maxTranslationSquared_get() { return 4.0; }
  public final static double b2_maxRotation_get() { return 1.5707964; }
  public final static double b2_maxRotationSquared_get() { return 2.4674011; }
  public final static double b2_contactBaumgarte_get() { return 0.2; }
  public final static double b2_timeToSleep_get() { return 0.5; }
  public final static double b2_linearSleepTolerance_get() { return 0.01; }
  public final static double b2_angularSleepTolerance_get() { return 0.0349066; }

  // ---- b2BodyType: STATIC = 0, KINEMATIC = 1, DYNAMIC = 2 (swigNext numbering) ---------------

  private static final BodyType[] BODY_TYPES = {BodyType.STATIC, BodyType.KINEMATIC, BodyType.DYNAMIC};

  public final static int b2_staticBody_get() { return 0; }
  private static int typeIndex(BodyType t) { return Arrays.asList(BODY_TYPES).indexOf(t); }

  // ---- b2Vec2 -> Vec2 ------------------------------------------------------------------------

  public final static int new_b2Vec2__SWIG_0() { return add(new Vec2()); }
  public final static int new_b2Vec2__SWIG_1(float x, float y) { return add(new Vec2(x, y)); }
  public final static void delete_b2Vec2(int self) { release(self); }
  public final static void b2Vec2_SetZero(int self) { vec(self).setZero(); }
  public final static void b2Vec2_Set(int self, float x, float y) { vec(self).set(x, y); }
  public final static float b2Vec2_Length(int self) { return vec(self).length(); }
  public final static float b2Vec2_LengthSquared(int self) { return vec(self).lengthSquared(); }
  public final static float b2Vec2_Normalize(int self) { return vec(self).normalize(); }
  public final static boolean b2Vec2_IsValid(int self) { return vec(self).isValid(); }
  public final static void b2Vec2_x_set(int self, float v) { vec(self).x = v; }
  public final static float b2Vec2_x_get(int self) { return vec(self).x; }
  public final static void b2Vec2_y_set(int self, float v) { vec(self).y = v; }
  public final static float b2Vec2_y_get(int self) { return vec(self).y; }

  // ---- b2World -> World (also does the handle bookkeeping of bodies and joints) --------------

  public final static int new_b2World(int gravity, boolean doSleep) {
    World w = new World(new Vec2(vec(gravity)), doSleep);
    latestWorld = w;
    ContactCollector l = listener;
    if (l != null) w.setContactListener(l);
    return add(w);
  }

  public final static void delete_b2World(int self) { release(self); }

  public final static int b2World_CreateBody(int self, int def) {
    Body b = world(self).createBody(bodyDef(def));
    if (b == null) return 0; // world locked
    b.setUserData(new BodyInfo());
    return handleOf(b);
  }

  /** Also drops the handles of the body's fixtures and joints; 0, unknown or stale handles: no-op. */
  public final static void b2World_DestroyBody(int self, int body) {
    Object w = find(self), b = find(body);
    if (!(w instanceof World) || !(b instanceof Body) || ((Body) b).getWorld() != w || ((World) w).isLocked()) return;
    forgetBody((Body) b);
    ((World) w).destroyBody((Body) b);
  }

  public final static int b2World_CreateJoint(int self, int def) { return handleOf(world(self).createJoint(jointDef(def))); }

  /** 0, unknown or stale (e.g. destroyed with a body) handles: no-op. */
  public final static void b2World_DestroyJoint(int self, int joint) {
    Object w = find(self), j = find(joint);
    if (!(w instanceof World) || !(j instanceof Joint) || ((Joint) j).getBodyA().getWorld() != w || ((World) w).isLocked()) return;
    forget(j);
    ((World) w).destroyJoint((Joint) j);
  }

  public final static void b2World_Step(int self, float timeStep, int velocityIterations, int positionIterations) {
    world(self).step(timeStep, velocityIterations, positionIterations);
  }

  public final static void b2World_ClearForces(int self) { world(self).clearForces(); }
  public final static void b2World_SetWarmStarting(int self, boolean flag) { world(self).setWarmStarting(flag); }
  public final static void b2World_SetContinuousPhysics(int self, boolean flag) { world(self).setContinuousPhysics(flag); }
  public final static int b2World_GetProxyCount(int self) { return world(self).getProxyCount(); }
  public final static int b2World_GetBodyCount(int self) { return world(self).getBodyCount(); }
  public final static int b2World_GetJointCount(int self) { return world(self).getJointCount(); }
  public final static int b2World_GetContactCount(int self) { return world(self).getContactCount(); }
  public final static void b2World_SetGravity(int self, int gravity) { world(self).setGravity(new Vec2(vec(gravity))); }
  public final static int b2World_GetGravity(int self) { return owned(world(self).getGravity()); }
  public final static boolean b2World_IsLocked(int self) { return world(self).isLocked(); }
  public final static void b2World_SetAutoClearForces(int self, boolean flag) { world(self).setAutoClearForces(flag); }
  public final static boolean b2World_GetAutoClearForces(int self) { return world(self).getAutoClearForces(); }

  // ---- b2BodyDef -> BodyDef ------------------------------------------------------------------

  public final static int new_b2BodyDef() { return add(new BodyDef()); }
  public final static void delete_b2BodyDef(int self) { release(self); }
  public final static void b2BodyDef_type_set(int self, int v) { bodyDef(self).type = BODY_TYPES[v]; }
  public final static int b2BodyDef_type_get(int self) { return typeIndex(bodyDef(self).type); }
  public final static void b2BodyDef_position_set(int self, int v) { bodyDef(self).position.set(vec(v)); }
  public final static int b2BodyDef_position_get(int self) { return handleOf(bodyDef(self).position); }
  public final static void b2BodyDef_setPosition(int self, float x, float y) { bodyDef(self).position.set(x, y); }
  public final static void b2BodyDef_angle_set(int self, float v) { bodyDef(self).angle = v; }
  public final static float b2BodyDef_angle_get(int self) { return bodyDef(self).angle; }
  public final static void b2BodyDef_linearVelocity_set(int self, int v) { bodyDef(self).linearVelocity.set(vec(v)); }
  public final static int b2BodyDef_linearVelocity_get(int self) { return handleOf(bodyDef(self).linearVelocity); }
  public final static void b2BodyDef_angularVelocity_set(int self, float v) { bodyDef(self).angularVelocity = v; }
  public final static float b2BodyDef_angularVelocity_get(int self) { return bodyDef(self).angularVelocity; }
  public final static void b2BodyDef_linearDamping_set(int self, float v) { bodyDef(self).linearDamping = v; }
  public final static float b2BodyDef_linearDamping_get(int self) { return bodyDef(self).linearDamping; }
  public final static void b2BodyDef_angularDamping_set(int self, float v) { bodyDef(self).angularDamping = v; }
  public final static float b2BodyDef_angularDamping_get(int self) { return bodyDef(self).angularDamping; }
  public final static void b2BodyDef_allowSleep_set(int self, boolean v) { bodyDef(self).allowSleep = v; }
  public final static boolean b2BodyDef_allowSleep_get(int self) { return bodyDef(self).allowSleep; }
  public final static void b2BodyDef_awake_set(int self, boolean v) { bodyDef(self).awake = v; }
  public final static boolean b2BodyDef_awake_get(int self) { return bodyDef(self).awake; }
  public final static void b2BodyDef_fixedRotation_set(int self, boolean v) { bodyDef(self).fixedRotation = v; }
  public final static boolean b2BodyDef_fixedRotation_get(int self) { return bodyDef(self).fixedRotation; }
  public final static void b2BodyDef_bullet_set(int self, boolean v) { bodyDef(self).bullet = v; }
  public final static boolean b2BodyDef_bullet_get(int self) { return bodyDef(self).bullet; }
  public final static void b2BodyDef_active_set(int self, boolean v) { bodyDef(self).active = v; }
  public final static boolean b2BodyDef_active_get(int self) { return bodyDef(self).active; }
  public final static void b2BodyDef_inertiaScale_set(int self, float v) { bodyDef(self).inertiaScale = v; }
  public final static float b2BodyDef_inertiaScale_get(int self) { return bodyDef(self).inertiaScale; }

  // ---- b2Body -> Body (plus the game's per-body id, flags and body-wide fixture settings) -----

  public final static void b2Body_DestroyFixture(int self, int fixture) {
    Body b = body(self);
    Object f = find(fixture);
    if (!(f instanceof Fixture) || ((Fixture) f).getBody() != b) return;
    forget(f);
    b.destroyFixture((Fixture) f);
  }

  public final static void b2Body_DestroyAllFixture(int self) {
    Body b = body(self);
    while (b.getFixtureList() != null) {
      Fixture f = b.getFixtureList();
      forget(f);
      b.destroyFixture(f);
      if (b.getFixtureList() == f) break; // world locked: JBox2D refused
    }
  }

  public final static void b2Body_SetPosition(int self, float x, float y) { Body b = body(self); b.setTransform(new Vec2(x, y), b.getAngle()); }
  public final static void b2Body_SetAngle(int self, float angle) { Body b = body(self); b.setTransform(b.getPosition(), angle); }
  public final static float b2Body_getPositionX(int self) { return body(self).getPosition().x; }
  public final static float b2Body_getPositionY(int self) { return body(self).getPosition().y; }
  public final static float b2Body_GetAngle(int self) { return body(self).getAngle(); }
  public final static float b2Body_GetWorldCenterX(int self) { return body(self).getWorldCenter().x; }
  public final static float b2Body_GetWorldCenterY(int self) { return body(self).getWorldCenter().y; }
  public final static float b2Body_GetLocalCenterX(int self) { return body(self).getLocalCenter().x; }
  public final static float b2Body_GetLocalCenterY(int self) { return body(self).getLocalCenter().y; }
  public final static void b2Body_SetLinearVelocity(int self, float vx, float vy) { body(self).setLinearVelocity(new Vec2(vx, vy)); }
  public final static float b2Body_GetLinearVelocityX(int self) { return body(self).getLinearVelocity().x; }
  public final static float b2Body_GetLinearVelocityY(int self) { return body(self).getLinearVelocity().y; }
  public final static void b2Body_SetAngularVelocity(int self, float omega) { body(self).setAngularVelocity(omega); }
  public final static float b2Body_GetAngularVelocity(int self) { return body(self).getAngularVelocity(); }
  public final static void b2Body_ApplyForce(int self, float fx, float fy, float px, float py) { body(self).applyForce(new Vec2(fx, fy), new Vec2(px, py)); }
  public final static void b2Body_ApplyTorque(int self, float torque) { body(self).applyTorque(torque); }
  public final static void b2Body_ApplyLinearImpulse(int self, float ix, float iy, float px, float py) { body(self).applyLinearImpulse(new Vec2(ix, iy), new Vec2(px, py)); }
  public final static void b2Body_ApplyAngularImpulse(int self, float impulse) { body(self).applyAngularImpulse(impulse); }
  public final static float b2Body_GetMass(int self) { return body(self).getMass(); }
  public final static float b2Body_GetInertia(int self) { return body(self).getInertia(); }
  public final static void b2Body_GetMassData(int self, int data) { body(self).getMassData(massData(data)); }
  public final static void b2Body_SetMassData(int self, int data) { body(self).setMassData(massData(data)); }
  public final static void b2Body_ResetMassData(int self) { body(self).resetMassData(); }

  public final static void b2Body_SetMassCenter(int self, float localX, float localY) {
    Body b = body(self);
    MassData md = new MassData();
    b.getMassData(md);
    md.center.set(localX, localY);
    b.setMassData(md);
  }

  public final static void b2Body_GetWorldPoint(int self, int local, int out) { body(self).getWorldPointToOut(vec(local), vec(out)); }
  public final static void b2Body_GetWorldVector(int self, int local, int out) { body(self).getWorldVectorToOut(vec(local), vec(out)); }
  public final static void b2Body_GetLocalPoint(int self, int world, int out) { body(self).getLocalPointToOut(vec(world), vec(out)); }
  public final static int b2Body_GetLocalVector(int self, int world) { return add(body(self).getLocalVector(vec(world))); }
  public final static int b2Body_GetLinearVelocityFromWorldPoint(int self, int p) { return add(body(self).getLinearVelocityFromWorldPoint(vec(p))); }
  public final static int b2Body_GetLinearVelocityFromLocalPoint(int self, int p) { return add(body(self).getLinearVelocityFromLocalPoint(vec(p))); }
  public final static float b2Body_GetLinearDamping(int self) { return body(self).getLinearDamping(); }
  public final static void b2Body_SetLinearDamping(int self, float v) { body(self).setLinearDamping(v); }
  public final static float b2Body_GetAngularDamping(int self) { return body(self).getAngularDamping(); }
  public final static void b2Body_SetAngularDamping(int self, float v) { body(self).setAngularDamping(v); }
  public final static void b2Body_SetType(int self, int type) { body(self).setType(BODY_TYPES[type]); }
  public final static int b2Body_GetType(int self) { return typeIndex(body(self).getType()); }
  public final static void b2Body_SetBullet(int self, boolean flag) { body(self).setBullet(flag); }
  public final static boolean b2Body_IsBullet(int self) { return body(self).isBullet(); }
  public final static void b2Body_SetSleepingAllowed(int self, boolean flag) { body(self).setSleepingAllowed(flag); }
  public final static boolean b2Body_IsSleepingAllowed(int self) { return body(self).isSleepingAllowed(); }
  public final static void b2Body_SetAwake(int self, boolean flag) { body(self).setAwake(flag); }
  public final static boolean b2Body_IsAwake(int self) { return body(self).isAwake(); }
  public final static void b2Body_SetActive(int self, boolean flag) { body(self).setActive(flag); }
  public final static boolean b2Body_IsActive(int self) { return body(self).isActive(); }
  public final static void b2Body_SetFixedRotation(int self, boolean flag) { body(self).setFixedRotation(flag); }
  public final static boolean b2Body_IsFixedRotation(int self) { return body(self).isFixedRotation(); }
  public final static void b2Body_SetId(int self, int id) { info(body(self)).id = id; }
  public final static int b2Body_GetId(int self) { return info(body(self)).id; }
  public final static void b2Body_SetCollisionCallback(int self, boolean flag) { info(body(self)).callback = flag; }
  public final static boolean b2Body_GetCollisionCallback(int self) { return info(body(self)).callback; }
  public final static void b2Body_SetCollisionCallback2(int self, int count) { info(body(self)).callback2 = count; }
  public final static int b2Body_GetCollisionCallback2(int self) { return info(body(self)).callback2; }

  public final static void b2Body_setFilter(int self, int categoryBits, int maskBits, int groupIndex) {
    for (Fixture f = body(self).getFixtureList(); f != null; f = f.getNext()) f.setFilterData(newFilter(categoryBits, maskBits, groupIndex));
  }

  public final static void b2Body_setDensity(int self, float density) {
    Body b = body(self);
    for (Fixture f = b.getFixtureList(); f != null; f = f.getNext()) f.setDensity(density);
    b.resetMassData();
  }

  public final static void b2Body_setFriction(int self, float friction) {
    for (Fixture f = body(self).getFixtureList(); f != null; f = f.getNext()) f.setFriction(friction);
  }

  public final static void b2Body_setRestitution(int self, float restitution) {
    for (Fixture f = body(self).getFixtureList(); f != null; f = f.getNext()) f.setRestitution(restitution);
  }

  private static Filter newFilter(int categoryBits, int maskBits, int groupIndex) {
    Filter f = new Filter();
    f.categoryBits = categoryBits;
    f.maskBits = maskBits;
    f.groupIndex = groupIndex;
    return f;
  }

  // ---- b2Fixture -> Fixture ------------------------------------------------------------------

  public final static void delete_b2Fixture(int self) { release(self); }
  public final static void b2Fixture_SetSensor(int self, boolean flag) { fixture(self).setSensor(flag); }
  public final static boolean b2Fixture_IsSensor(int self) { return fixture(self).isSensor(); }
  public final static void b2Fixture_setFilter(int self, int cat, int mask, int group) { fixture(self).setFilterData(newFilter(cat, mask, group)); }
  public final static void b2Fixture_SetFilterData(int self, int filter) { fixture(self).setFilterData(filter(filter)); }
  public final static int b2Fixture_GetFilterData(int self) { return handleOf(fixture(self).getFilterData()); }
  public final static int b2Fixture_GetBody__SWIG_0(int self) { return handleOf(fixture(self).getBody()); }
  public final static boolean b2Fixture_TestPoint(int self, int p) { return fixture(self).testPoint(vec(p)); }
  public final static void b2Fixture_GetMassData(int self, int data) { fixture(self).getMassData(massData(data)); }
  public final static void b2Fixture_SetDensity(int self, float v) { fixture(self).setDensity(v); }
  public final static float b2Fixture_GetDensity(int self) { return fixture(self).getDensity(); }
  public final static float b2Fixture_GetFriction(int self) { return fixture(self).getFriction(); }
  public final static void b2Fixture_SetFriction(int self, float v) { fixture(self).setFriction(v); }
  public final static float b2Fixture_GetRestitution(int self) { return fixture(self).getRestitution(); }
  public final static void b2Fixture_SetRestitution(int self, float v) { fixture(self).setRestitution(v); }

  // ---- b2Filter -> Filter (groupIndex: short in the wrapper, int in JBox2D) ------------------

  public final static int new_b2Filter() { return add(new Filter()); }
  public final static void delete_b2Filter(int self) { release(self); }
  public final static void b2Filter_categoryBits_set(int self, int v) { filter(self).categoryBits = v; }
  public final static int b2Filter_categoryBits_get(int self) { return filter(self).categoryBits; }
  public final static void b2Filter_maskBits_set(int self, int v) { filter(self).maskBits = v; }
  public final static int b2Filter_maskBits_get(int self) { return filter(self).maskBits; }
  public final static void b2Filter_groupIndex_set(int self, short v) { filter(self).groupIndex = v; }
  public final static short b2Filter_groupIndex_get(int self) { return (short) filter(self).groupIndex; }

  // ---- b2MassData -> MassData ----------------------------------------------------------------

  public final static int new_b2MassData() { return add(new MassData()); }
  public final static void delete_b2MassData(int self) { release(self); }
  public final static void b2MassData_mass_set(int self, float v) { massData(self).mass = v; }
  public final static float b2MassData_mass_get(int self) { return massData(self).mass; }
  public final static void b2MassData_center_set(int self, int v) { massData(self).center.set(vec(v)); }
  public final static int b2MassData_center_get(int self) { return handleOf(massData(self).center); }
  public final static void b2MassData_I_set(int self, float v) { massData(self).I = v; }
  public final static float b2MassData_I_get(int self) { return massData(self).I; }

  // ---- b2Joint -> Joint (base of every joint; subclass handles are the same ints) ------------

  public final static int b2Joint_GetBodyA(int self) { return handleOf(joint(self).getBodyA()); }
  public final static int b2Joint_GetBodyB(int self) { return handleOf(joint(self).getBodyB()); }
  public final static int b2Joint_GetAnchorA(int self) { return anchor(joint(self), true); }
  public final static int b2Joint_GetAnchorB(int self) { return anchor(joint(self), false); }
  public final static int b2Joint_GetReactionForce(int self, float inv_dt) { return reaction(joint(self), inv_dt); }
  public final static float b2Joint_GetReactionTorque(int self, float inv_dt) { return joint(self).getReactionTorque(inv_dt); }
  public final static boolean b2Joint_IsActive(int self) { return joint(self).IsActive(); }

  // ---- b2JointDef -> JointDef (base of every joint def) --------------------------------------

  public final static int new_b2JointDef() { return add(new JointDef()); }
  public final static void delete_b2JointDef(int self) { release(self); }
  public final static void b2JointDef_bodyA_set(int self, int b) { jointDef(self).bodyA = bodyOrNull(b); }
  public final static int b2JointDef_bodyA_get(int self) { return handleOf(jointDef(self).bodyA); }
  public final static void b2JointDef_bodyB_set(int self, int b) { jointDef(self).bodyB = bodyOrNull(b); }
  public final static int b2JointDef_bodyB_get(int self) { return handleOf(jointDef(self).bodyB); }
  public final static void b2JointDef_collideConnected_set(int self, boolean v) { jointDef(self).collideConnected = v; }
  public final static boolean b2JointDef_collideConnected_get(int self) { return jointDef(self).collideConnected; }

  // ---- b2RevoluteJoint -> RevoluteJoint ------------------------------------------------------

  public final static int SWIGb2RevoluteJointUpcast(int h) { return h; }
  public final static void delete_b2RevoluteJoint(int self) { release(self); }
  public final static int b2RevoluteJoint_GetAnchorA(int self) { return anchor(rj(self), true); }
  public final static int b2RevoluteJoint_GetAnchorB(int self) { return anchor(rj(self), false); }
  public final static int b2RevoluteJoint_GetReactionForce(int self, float inv_dt) { return reaction(rj(self), inv_dt); }
  public final static float b2RevoluteJoint_GetReactionTorque(int self, float inv_dt) { return rj(self).getReactionTorque(inv_dt); }
  public final static float b2RevoluteJoint_GetJointAngle(int self) { return rj(self).getJointAngle(); }
  public final static float b2RevoluteJoint_GetJointSpeed(int self) { return rj(self).getJointSpeed(); }
  public final static boolean b2RevoluteJoint_IsLimitEnabled(int self) { return rj(self).isLimitEnabled(); }
  public final static void b2RevoluteJoint_EnableLimit(int self, boolean flag) { rj(self).enableLimit(flag); }
  public final static float b2RevoluteJoint_GetLowerLimit(int self) { return rj(self).getLowerLimit(); }
  public final static float b2RevoluteJoint_GetUpperLimit(int self) { return rj(self).getUpperLimit(); }
  public final static void b2RevoluteJoint_SetLimits(int self, float lower, float upper) { rj(self).setLimits(lower, upper); }
  public final static boolean b2RevoluteJoint_IsMotorEnabled(int self) { return rj(self).isMotorEnabled(); }
  public final static void b2RevoluteJoint_EnableMotor(int self, boolean flag) { rj(self).enableMotor(flag); }
  public final static void b2RevoluteJoint_SetMotorSpeed(int self, float speed) { rj(self).setMotorSpeed(speed); }
  public final static float b2RevoluteJoint_GetMotorSpeed(int self) { return rj(self).m_motorSpeed; }
  public final static void b2RevoluteJoint_SetMaxMotorTorque(int self, float torque) { rj(self).setMaxMotorTorque(torque); }
  public final static float b2RevoluteJoint_GetMotorTorque(int self, float inv_dt) { return inv_dt * rj(self).getMotorTorque(); }

  // ---- b2RevoluteJointDef -> RevoluteJointDef ------------------------------------------------

  public final static int new_b2RevoluteJointDef() { return add(new RevoluteJointDef()); }
  public final static int SWIGb2RevoluteJointDefUpcast(int h) { return h; }
  public final static void delete_b2RevoluteJointDef(int self) { release(self); }
  public final static void b2RevoluteJointDef_Initialize(int self, int bA, int bB, int anchor) { rjd(self).initialize(body(bA), body(bB), vec(anchor)); }
  public final static void b2RevoluteJointDef_localAnchorA_set(int self, int v) { rjd(self).localAnchorA.set(vec(v)); }
  public final static int b2RevoluteJointDef_localAnchorA_get(int self) { return handleOf(rjd(self).localAnchorA); }
  public final static void b2RevoluteJointDef_localAnchorB_set(int self, int v) { rjd(self).localAnchorB.set(vec(v)); }
  public final static int b2RevoluteJointDef_localAnchorB_get(int self) { return handleOf(rjd(self).localAnchorB); }
  public final static void b2RevoluteJointDef_referenceAngle_set(int self, float v) { rjd(self).referenceAngle = v; }
  public final static float b2RevoluteJointDef_referenceAngle_get(int self) { return rjd(self).referenceAngle; }
  public final static void b2RevoluteJointDef_enableLimit_set(int self, boolean v) { rjd(self).enableLimit = v; }
  public final static boolean b2RevoluteJointDef_enableLimit_get(int self) { return rjd(self).enableLimit; }
  public final static void b2RevoluteJointDef_lowerAngle_set(int self, float v) { rjd(self).lowerAngle = v; }
  public final static float b2RevoluteJointDef_lowerAngle_get(int self) { return rjd(self).lowerAngle; }
  public final static void b2RevoluteJointDef_upperAngle_set(int self, float v) { rjd(self).upperAngle = v; }
  public final static float b2RevoluteJointDef_upperAngle_get(int self) { return rjd(self).upperAngle; }
  public final static void b2RevoluteJointDef_enableMotor_set(int self, boolean v) { rjd(self).enableMotor = v; }
  public final static boolean b2RevoluteJointDef_enableMotor_get(int self) { return rjd(self).enableMotor; }
  public final static void b2RevoluteJointDef_motorSpeed_set(int self, float v) { rjd(self).motorSpeed = v; }
  public final static float b2RevoluteJointDef_motorSpeed_get(int self) { return rjd(self).motorSpeed; }
  public final static void b2RevoluteJointDef_maxMotorTorque_set(int self, float v) { rjd(self).maxMotorTorque = v; }
  public final static float b2RevoluteJointDef_maxMotorTorque_get(int self) { return rjd(self).maxMotorTorque; }

  // ---- b2PrismaticJoint -> PrismaticJoint ----------------------------------------------------

  public final static int SWIGb2PrismaticJointUpcast(int h) { return h; }
  public final static void delete_b2PrismaticJoint(int self) { release(self); }
  public final static int b2PrismaticJoint_GetAnchorA(int self) { return anchor(pj(self), true); }
  public final static int b2PrismaticJoint_GetAnchorB(int self) { return anchor(pj(self), false); }
  public final static int b2PrismaticJoint_GetReactionForce(int self, float inv_dt) { return reaction(pj(self), inv_dt); }
  public final static float b2PrismaticJoint_GetReactionTorque(int self, float inv_dt) { return pj(self).getReactionTorque(inv_dt); }
  public final static float b2PrismaticJoint_GetJointTranslation(int self) { return pj(self).getJointTranslation(); }
  public final static float b2PrismaticJoint_GetJointSpeed(int self) { return pj(self).getJointSpeed(); }
  public final static boolean b2PrismaticJoint_IsLimitEnabled(int self) { return pj(self).isLimitEnabled(); }
  public final static void b2PrismaticJoint_EnableLimit(int self, boolean flag) { pj(self).enableLimit(flag); }
  public final static float b2PrismaticJoint_GetLowerLimit(int self) { return pj(self).getLowerLimit(); }
  public final static float b2PrismaticJoint_GetUpperLimit(int self) { return pj(self).getUpperLimit(); }
  public final static void b2PrismaticJoint_SetLimits(int self, float lower, float upper) { pj(self).setLimits(lower, upper); }
  public final static boolean b2PrismaticJoint_IsMotorEnabled(int self) { return pj(self).isMotorEnabled(); }
  public final static void b2PrismaticJoint_EnableMotor(int self, boolean flag) { pj(self).enableMotor(flag); }
  public final static void b2PrismaticJoint_SetMotorSpeed(int self, float speed) { pj(self).setMotorSpeed(speed); }
  public final static float b2PrismaticJoint_GetMotorSpeed(int self) { return pj(self).getMotorSpeed(); }
  public final static void b2PrismaticJoint_SetMaxMotorForce(int self, float force) { pj(self).setMaxMotorForce(force); }
  public final static float b2PrismaticJoint_GetMotorForce(int self, float inv_dt) { return inv_dt * pj(self).getMotorForce(); }

  // ---- b2PrismaticJointDef -> PrismaticJointDef ----------------------------------------------

  public final static int new_b2PrismaticJointDef() { return add(new PrismaticJointDef()); }
  public final static int SWIGb2PrismaticJointDefUpcast(int h) { return h; }
  public final static void delete_b2PrismaticJointDef(int self) { release(self); }
  public final static void b2PrismaticJointDef_Initialize(int self, int bA, int bB, int anchor, int axis) { pjd(self).initialize(body(bA), body(bB), vec(anchor), vec(axis)); }
  public final static void b2PrismaticJointDef_localAnchorA_set(int self, int v) { pjd(self).localAnchorA.set(vec(v)); }
  public final static int b2PrismaticJointDef_localAnchorA_get(int self) { return handleOf(pjd(self).localAnchorA); }
  public final static void b2PrismaticJointDef_localAnchorB_set(int self, int v) { pjd(self).localAnchorB.set(vec(v)); }
  public final static int b2PrismaticJointDef_localAnchorB_get(int self) { return handleOf(pjd(self).localAnchorB); }
  public final static void b2PrismaticJointDef_localAxis1_set(int self, int v) { pjd(self).localAxis1.set(vec(v)); }
  public final static int b2PrismaticJointDef_localAxis1_get(int self) { return handleOf(pjd(self).localAxis1); }
  public final static void b2PrismaticJointDef_referenceAngle_set(int self, float v) { pjd(self).referenceAngle = v; }
  public final static float b2PrismaticJointDef_referenceAngle_get(int self) { return pjd(self).referenceAngle; }
  public final static void b2PrismaticJointDef_enableLimit_set(int self, boolean v) { pjd(self).enableLimit = v; }
  public final static boolean b2PrismaticJointDef_enableLimit_get(int self) { return pjd(self).enableLimit; }
  public final static void b2PrismaticJointDef_lowerTranslation_set(int self, float v) { pjd(self).lowerTranslation = v; }
  public final static float b2PrismaticJointDef_lowerTranslation_get(int self) { return pjd(self).lowerTranslation; }
  public final static void b2PrismaticJointDef_upperTranslation_set(int self, float v) { pjd(self).upperTranslation = v; }
  public final static float b2PrismaticJointDef_upperTranslation_get(int self) { return pjd(self).upperTranslation; }
  public final static void b2PrismaticJointDef_enableMotor_set(int self, boolean v) { pjd(self).enableMotor = v; }
  public final static boolean b2PrismaticJointDef_enableMotor_get(int self) { return pjd(self).enableMotor; }
  public final static void b2PrismaticJointDef_maxMotorForce_set(int self, float v) { pjd(self).maxMotorForce = v; }
  public final static float b2PrismaticJointDef_maxMotorForce_get(int self) { return pjd(self).maxMotorForce; }
  public final static void b2PrismaticJointDef_motorSpeed_set(int self, float v) { pjd(self).motorSpeed = v; }
  public final static float b2PrismaticJointDef_motorSpeed_get(int self) { return pjd(self).motorSpeed; }

  // ---- b2LineJoint -> LineJoint (EnableLimit/EnableMotor capitalised in JBox2D 2.1.2) --------

  public final static int SWIGb2LineJointUpcast(int h) { return h; }
  public final static void delete_b2LineJoint(int self) { release(self); }
  public final static int b2LineJoint_GetAnchorA(int self) { return anchor(lj(self), true); }
  public final static int b2LineJoint_GetAnchorB(int self) { return anchor(lj(self), false); }
  public final static int b2LineJoint_GetReactionForce(int self, float inv_dt) { return reaction(lj(self), inv_dt); }
  public final static float b2LineJoint_GetReactionTorque(int self, float inv_dt) { return lj(self).getReactionTorque(inv_dt); }
  public final static float b2LineJoint_GetJointTranslation(int self) { return lj(self).getJointTranslation(); }
  public final static float b2LineJoint_GetJointSpeed(int self) { return lj(self).getJointSpeed(); }
  public final static boolean b2LineJoint_IsLimitEnabled(int self) { return lj(self).isLimitEnabled(); }
  public final static void b2LineJoint_EnableLimit(int self, boolean flag) { lj(self).EnableLimit(flag); }
  public final static float b2LineJoint_GetLowerLimit(int self) { return lj(self).getLowerLimit(); }
  public final static float b2LineJoint_GetUpperLimit(int self) { return lj(self).getUpperLimit(); }
  public final static void b2LineJoint_SetLimits(int self, float lower, float upper) { lj(self).setLimits(lower, upper); }
  public final static boolean b2LineJoint_IsMotorEnabled(int self) { return lj(self).isMotorEnabled(); }
  public final static void b2LineJoint_EnableMotor(int self, boolean flag) { lj(self).EnableMotor(flag); }
  public final static void b2LineJoint_SetMotorSpeed(int self, float speed) { lj(self).setMotorSpeed(speed); }
  public final static float b2LineJoint_GetMotorSpeed(int self) { return lj(self).getMotorSpeed(); }
  public final static void b2LineJoint_SetMaxMotorForce(int self, float force) { lj(self).setMaxMotorForce(force); }
  public final static float b2LineJoint_GetMaxMotorForce(int self) { return lj(self).getMaxMotorForce(); }
  public final static float b2LineJoint_GetMotorForce(int self, float inv_dt) { return inv_dt * lj(self).getMotorForce(); }

  // ---- b2LineJointDef -> LineJointDef --------------------------------------------------------

  public final static int new_b2LineJointDef() { return add(new LineJointDef()); }
  public final static int SWIGb2LineJointDefUpcast(int h) { return h; }
  public final static void delete_b2LineJointDef(int self) { release(self); }
  public final static void b2LineJointDef_Initialize(int self, int bA, int bB, int anchor, int axis) { ljd(self).initialize(body(bA), body(bB), vec(anchor), vec(axis)); }
  public final static void b2LineJointDef_localAnchorA_set(int self, int v) { ljd(self).localAnchorA.set(vec(v)); }
  public final static int b2LineJointDef_localAnchorA_get(int self) { return handleOf(ljd(self).localAnchorA); }
  public final static void b2LineJointDef_localAnchorB_set(int self, int v) { ljd(self).localAnchorB.set(vec(v)); }
  public final static int b2LineJointDef_localAnchorB_get(int self) { return handleOf(ljd(self).localAnchorB); }
  public final static void b2LineJointDef_localAxisA_set(int self, int v) { ljd(self).localAxisA.set(vec(v)); }
  public final static int b2LineJointDef_localAxisA_get(int self) { return handleOf(ljd(self).localAxisA); }
  public final static void b2LineJointDef_enableLimit_set(int self, boolean v) { ljd(self).enableLimit = v; }
  public final static boolean b2LineJointDef_enableLimit_get(int self) { return ljd(self).enableLimit; }
  public final static void b2LineJointDef_lowerTranslation_set(int self, float v) { ljd(self).lowerTranslation = v; }
  public final static float b2LineJointDef_lowerTranslation_get(int self) { return ljd(self).lowerTranslation; }
  public final static void b2LineJointDef_upperTranslation_set(int self, float v) { ljd(self).upperTranslation = v; }
  public final static float b2LineJointDef_upperTranslation_get(int self) { return ljd(self).upperTranslation; }
  public final static void b2LineJointDef_enableMotor_set(int self, boolean v) { ljd(self).enableMotor = v; }
  public final static boolean b2LineJointDef_enableMotor_get(int self) { return ljd(self).enableMotor; }
  public final static void b2LineJointDef_maxMotorForce_set(int self, float v) { ljd(self).maxMotorForce = v; }
  public final static float b2LineJointDef_maxMotorForce_get(int self) { return ljd(self).maxMotorForce; }
  public final static void b2LineJointDef_motorSpeed_set(int self, float v) { ljd(self).motorSpeed = v; }
  public final static float b2LineJointDef_motorSpeed_get(int self) { return ljd(self).motorSpeed; }

  // ---- b2MouseJoint -> MouseJoint ------------------------------------------------------------

  public final static int SWIGb2MouseJointUpcast(int h) { return h; }
  public final static void delete_b2MouseJoint(int self) { release(self); }
  public final static int b2MouseJoint_GetAnchorA(int self) { return anchor(mj(self), true); }
  public final static int b2MouseJoint_GetAnchorB(int self) { return anchor(mj(self), false); }
  public final static int b2MouseJoint_GetReactionForce(int self, float inv_dt) { return reaction(mj(self), inv_dt); }
  public final static float b2MouseJoint_GetReactionTorque(int self, float inv_dt) { return mj(self).getReactionTorque(inv_dt); }
  public final static void b2MouseJoint_SetTarget__SWIG_0(int self, int target) { mj(self).setTarget(vec(target)); }
  public final static void b2MouseJoint_SetTarget__SWIG_1(int self, float x, float y) { mj(self).setTarget(new Vec2(x, y)); }
  public final static int b2MouseJoint_GetTarget(int self) { return handleOf(mj(self).getTarget()); }
  public final static void b2MouseJoint_SetMaxForce(int self, float force) { mj(self).setMaxForce(force); }
  public final static float b2MouseJoint_GetMaxForce(int self) { return mj(self).getMaxForce(); }
  public final static void b2MouseJoint_SetFrequency(int self, float hz) { mj(self).setFrequency(hz); }
  public final static float b2MouseJoint_GetFrequency(int self) { return mj(self).getFrequency(); }
  public final static void b2MouseJoint_SetDampingRatio(int self, float ratio) { mj(self).setDampingRatio(ratio); }
  public final static float b2MouseJoint_GetDampingRatio(int self) { return mj(self).getDampingRatio(); }

  // ---- b2MouseJointDef -> MouseJointDef ------------------------------------------------------

  public final static int new_b2MouseJointDef() { return add(new MouseJointDef()); }
  public final static int SWIGb2MouseJointDefUpcast(int h) { return h; }
  public final static void delete_b2MouseJointDef(int self) { release(self); }
  public final static void b2MouseJointDef_target_set(int self, int v) { mjd(self).target.set(vec(v)); }
  public final static int b2MouseJointDef_target_get(int self) { return handleOf(mjd(self).target); }
  public final static void b2MouseJointDef_maxForce_set(int self, float v) { mjd(self).maxForce = v; }
  public final static float b2MouseJointDef_maxForce_get(int self) { return mjd(self).maxForce; }
  public final static void b2MouseJointDef_frequencyHz_set(int self, float v) { mjd(self).frequencyHz = v; }
  public final static float b2MouseJointDef_frequencyHz_get(int self) { return mjd(self).frequencyHz; }
  public final static void b2MouseJointDef_dampingRatio_set(int self, float v) { mjd(self).dampingRatio = v; }
  public final static float b2MouseJointDef_dampingRatio_get(int self) { return mjd(self).dampingRatio; }

  // ---- b2DistanceJoint -> DistanceJoint ------------------------------------------------------

  public final static int SWIGb2DistanceJointUpcast(int h) { return h; }
  public final static void delete_b2DistanceJoint(int self) { release(self); }
  public final static int b2DistanceJoint_GetAnchorA(int self) { return anchor(dj(self), true); }
  public final static int b2DistanceJoint_GetAnchorB(int self) { return anchor(dj(self), false); }
  public final static int b2DistanceJoint_GetReactionForce(int self, float inv_dt) { return reaction(dj(self), inv_dt); }
  public final static float b2DistanceJoint_GetReactionTorque(int self, float inv_dt) { return dj(self).getReactionTorque(inv_dt); }
  public final static void b2DistanceJoint_SetLength(int self, float length) { dj(self).setLength(length); }
  public final static float b2DistanceJoint_GetLength(int self) { return dj(self).getLength(); }
  public final static void b2DistanceJoint_SetFrequency(int self, float hz) { dj(self).setFrequency(hz); }
  public final static float b2DistanceJoint_GetFrequency(int self) { return dj(self).getFrequency(); }
  public final static void b2DistanceJoint_SetDampingRatio(int self, float ratio) { dj(self).setDampingRatio(ratio); }
  public final static float b2DistanceJoint_GetDampingRatio(int self) { return dj(self).getDampingRatio(); }

  // ---- b2DistanceJointDef -> DistanceJointDef ------------------------------------------------

  public final static int new_b2DistanceJointDef() { return add(new DistanceJointDef()); }
  public final static int SWIGb2DistanceJointDefUpcast(int h) { return h; }
  public final static void delete_b2DistanceJointDef(int self) { release(self); }
  public final static void b2DistanceJointDef_Initialize(int self, int b1, int b2, int anchor1, int anchor2) { djd(self).initialize(body(b1), body(b2), vec(anchor1), vec(anchor2)); }
  public final static void b2DistanceJointDef_localAnchorA_set(int self, int v) { djd(self).localAnchorA.set(vec(v)); }
  public final static int b2DistanceJointDef_localAnchorA_get(int self) { return handleOf(djd(self).localAnchorA); }
  public final static void b2DistanceJointDef_localAnchorB_set(int self, int v) { djd(self).localAnchorB.set(vec(v)); }
  public final static int b2DistanceJointDef_localAnchorB_get(int self) { return handleOf(djd(self).localAnchorB); }
  public final static void b2DistanceJointDef_length_set(int self, float v) { djd(self).length = v; }
  public final static float b2DistanceJointDef_length_get(int self) { return djd(self).length; }
  public final static void b2DistanceJointDef_frequencyHz_set(int self, float v) { djd(self).frequencyHz = v; }
  public final static float b2DistanceJointDef_frequencyHz_get(int self) { return djd(self).frequencyHz; }
  public final static void b2DistanceJointDef_dampingRatio_set(int self, float v) { djd(self).dampingRatio = v; }
  public final static float b2DistanceJointDef_dampingRatio_get(int self) { return djd(self).dampingRatio; }

  // ---- b2ContactWrapper: a plain Java record, filled by the contact listener -----------------

  private static final class ContactRecord {
    float normalX, normalY, touchX, touchY, normalImpulse, tangentImpulse;
    int bodyId1, bodyId2;
  }

  public final static int new_b2ContactWrapper() { return add(new ContactRecord()); }
  public final static void delete_b2ContactWrapper(int self) { release(self); }
  public final static void b2ContactWrapper_normalX_set(int self, float v) { cw(self).normalX = v; }
  public final static float b2ContactWrapper_normalX_get(int self) { return cw(self).normalX; }
  public final static void b2ContactWrapper_normalY_set(int self, float v) { cw(self).normalY = v; }
  public final static float b2ContactWrapper_normalY_get(int self) { return cw(self).normalY; }
  public final static void b2ContactWrapper_bodyId1_set(int self, int v) { cw(self).bodyId1 = v; }
  public final static int b2ContactWrapper_bodyId1_get(int self) { return cw(self).bodyId1; }
  public final static void b2ContactWrapper_bodyId2_set(int self, int v) { cw(self).bodyId2 = v; }
  public final static int b2ContactWrapper_bodyId2_get(int self) { return cw(self).bodyId2; }
  public final static void b2ContactWrapper_touchX_set(int self, float v) { cw(self).touchX = v; }
  public final static float b2ContactWrapper_touchX_get(int self) { return cw(self).touchX; }
  public final static void b2ContactWrapper_touchY_set(int self, float v) { cw(self).touchY = v; }
  public final static float b2ContactWrapper_touchY_get(int self) { return cw(self).touchY; }
  public final static void b2ContactWrapper_normalImpulse_set(int self, float v) { cw(self).normalImpulse = v; }
  public final static float b2ContactWrapper_normalImpulse_get(int self) { return cw(self).normalImpulse; }
  public final static void b2ContactWrapper_tangentImpulse_set(int self, float v) { cw(self).tangentImpulse = v; }
  public final static float b2ContactWrapper_tangentImpulse_get(int self) { return cw(self).tangentImpulse; }

  // ---- b2SensorContactWrapper: a plain Java record, filled by the contact listener -----------

  private static final class SensorRecord {
    float normalX, normalY, touchX, touchY;
    int bodyId1, bodyId2;
    boolean isBegin;
  }

  public final static int new_b2SensorContactWrapper() { return add(new SensorRecord()); }
  public final static void delete_b2SensorContactWrapper(int self) { release(self); }
  public final static void b2SensorContactWrapper_normalX_set(int self, float v) { sw(self).normalX = v; }
  public final static float b2SensorContactWrapper_normalX_get(int self) { return sw(self).normalX; }
  public final static void b2SensorContactWrapper_normalY_set(int self, float v) { sw(self).normalY = v; }
  public final static float b2SensorContactWrapper_normalY_get(int self) { return sw(self).normalY; }
  public final static void b2SensorContactWrapper_bodyId1_set(int self, int v) { sw(self).bodyId1 = v; }
  public final static int b2SensorContactWrapper_bodyId1_get(int self) { return sw(self).bodyId1; }
  public final static void b2SensorContactWrapper_bodyId2_set(int self, int v) { sw(self).bodyId2 = v; }
  public final static int b2SensorContactWrapper_bodyId2_get(int self) { return sw(self).bodyId2; }
  public final static void b2SensorContactWrapper_touchX_set(int self, float v) { sw(self).touchX = v; }
  public final static float b2SensorContactWrapper_touchX_get(int self) { return sw(self).touchX; }
  public final static void b2SensorContactWrapper_touchY_set(int self, float v) { sw(self).touchY = v; }
  public final static float b2SensorContactWrapper_touchY_get(int self) { return sw(self).touchY; }
  public final static void b2SensorContactWrapper_isBegin_set(int self, boolean v) { sw(self).isBegin = v; }
  public final static boolean b2SensorContactWrapper_isBegin_get(int self) { return sw(self).isBegin; }

  // ---- b2MyContactListener: records contacts into the slots Java registered with put() -------

  private static final class ContactCollector implements ContactListener {
    private ContactRecord[] contacts = new ContactRecord[0];
    private SensorRecord[] sensors = new SensorRecord[0];
    private int contactCount, sensorCount;
    private float threshold;
    volatile boolean deleted;
    private final WorldManifold manifold = new WorldManifold();

    synchronized void initiate(int maxContacts, int maxSensors) {
      contacts = new ContactRecord[Math.max(0, maxContacts)];
      sensors = new SensorRecord[Math.max(0, maxSensors)];
      contactCount = sensorCount = 0;
    }

    synchronized void put(int index, ContactRecord r) { if (index >= 0 && index < contacts.length) contacts[index] = r; }
    synchronized void put(int index, SensorRecord r) { if (index >= 0 && index < sensors.length) sensors[index] = r; }
    synchronized void clear() { contactCount = sensorCount = 0; }
    synchronized int contactCount() { return contactCount; }
    synchronized int sensorCount() { return sensorCount; }
    synchronized void threshold(float t) { threshold = t; }

    /** Non-sensor contact of a body with its collision flag set, pushing at least the threshold. */
    @Override
    public synchronized void postSolve(Contact c, ContactImpulse impulse) {
      if (deleted || contactCount >= contacts.length || contacts[contactCount] == null) return;
      Fixture fa = c.getFixtureA(), fb = c.getFixtureB();
      if (fa.isSensor() || fb.isSensor()) return;
      if (!info(fa.getBody()).callback && !info(fb.getBody()).callback) return;
      int n = Math.min(c.getManifold().pointCount, impulse.normalImpulses.length);
      if (n <= 0) return;
      float normal = impulse.normalImpulses[0], tangent = impulse.tangentImpulses[0], x = 0, y = 0;
      for (int i = 1; i < n; i++) {
        normal = Math.max(normal, impulse.normalImpulses[i]);
        tangent = Math.max(tangent, impulse.tangentImpulses[i]);
      }
      if (normal < threshold) return;
      c.getWorldManifold(manifold);
      for (int i = 0; i < n; i++) { x += manifold.points[i].x; y += manifold.points[i].y; }
      ContactRecord r = contacts[contactCount++];
      r.bodyId1 = info(fa.getBody()).id;
      r.bodyId2 = info(fb.getBody()).id;
      r.normalX = manifold.normal.x;
      r.normalY = manifold.normal.y;
      r.touchX = x / n;
      r.touchY = y / n;
      r.normalImpulse = normal;
      r.tangentImpulse = tangent;
    }

    @Override public void beginContact(Contact c) { sensor(c, true); }
    @Override public void endContact(Contact c) { sensor(c, false); }
    @Override public void preSolve(Contact c, Manifold oldManifold) { }

    /** A contact with a sensor fixture starts or ends; the touch point is the other body's position. */
    private synchronized void sensor(Contact c, boolean begin) {
      Fixture fa = c.getFixtureA(), fb = c.getFixtureB();
      if (!fa.isSensor() && !fb.isSensor()) return;
      if (deleted || sensorCount >= sensors.length || sensors[sensorCount] == null) return;
      Vec2 p = (fa.isSensor() ? fb : fa).getBody().getPosition();
      SensorRecord r = sensors[sensorCount++];
      r.bodyId1 = info(fa.getBody()).id;
      r.bodyId2 = info(fb.getBody()).id;
      r.isBegin = begin;
      r.normalX = r.normalY = 0;
      r.touchX = p.x;
      r.touchY = p.y;
    }
  }

  /** The new listener becomes the current one and is set on the latest world (see setMyHelper). */
  public final static int new_b2MyContactListener() {
    ContactCollector l = new ContactCollector();
    listener = l;
    World w = latestWorld;
    if (w != null) w.setContactListener(l);
    return add(l);
  }

  public final static void delete_b2MyContactListener(int self) { release(self); }
  public final static void b2MyContactListener_initiate(int self, int maxContacts, int maxSensors) { cl(self).initiate(maxContacts, maxSensors); }
  public final static void b2MyContactListener_put__SWIG_0(int self, int index, int contact) { cl(self).put(index, contact == 0 ? null : cw(contact)); }
  public final static void b2MyContactListener_put__SWIG_1(int self, int index, int sensor) { cl(self).put(index, sensor == 0 ? null : sw(sensor)); }
  public final static void b2MyContactListener_clear(int self) { cl(self).clear(); }
  public final static int b2MyContactListener_getContactCount(int self) { return cl(self).contactCount(); }
  public final static int b2MyContactListener_getSensorContactCount(int self) { return cl(self).sensorCount(); }
  public final static void b2MyContactListener_setImpulseThreshold(int self, float threshold) { cl(self).threshold(threshold); }

  // ---- b2MyVertices: a Vec2[count] buffer; Get/GetVertices are views ------------------------

  public final static int new_b2MyVertices(int count) {
    Vec2[] v = new Vec2[Math.max(0, count)];
    for (int i = 0; i < v.length; i++) v[i] = new Vec2();
    return add(v);
  }

  public final static void delete_b2MyVertices(int self) { release(self); }
  public final static void b2MyVertices_Set(int self, float x, float y, int index) { verts(self)[index].set(x, y); }
  public final static int b2MyVertices_Get(int self, int index) { return handleOf(verts(self)[index]); }
  public final static int b2MyVertices_GetCount(int self) { return verts(self).length; }
  public final static int b2MyVertices_GetVertices(int self) { Vec2[] v = verts(self); return v.length == 0 ? 0 : handleOf(v[0]); }
}
