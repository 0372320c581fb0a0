package animation;

/**
 * The state an animation ended in.
 */
public class AnimState {}
