package game.ui;

// a skill handler of the first row (CodeTables.handlers): its twin game.ui2 ItemList draws a chained effect between
// the targets (SceneEffect, a class game.ui lacks); here the plain handler's steps (AnimationBase)
public class UnitSpawner extends AnimationBase {
    public UnitSpawner(int kind) {
    }
}
