/*
 * The kinds of events the game sends. Each event carries one type, and a LoadLevel event also
 * carries the index of the level to load.
 */
package com.brarotra.framework.events;

public enum EventType
{
    AttachRagdoll,
    AttachStick,
    Bomb,
    BombLarge,
    Button,
    Captured,
    Catched,
    Collide,
    DoubleTap,
    GraphicsCreated,
    LevelDown,
    LevelFailed,
    LevelFinished,
    LevelUp,
    LoadLevel,
    MainMenu,
    PressSwitch,
    RagdollDied,
    Restart,
    SelectLevel,
    SensorContact,
    SingleTap,
    SoundOff,
    SoundOn,
    StartExplode,
    Tick,
    UICommand
}
