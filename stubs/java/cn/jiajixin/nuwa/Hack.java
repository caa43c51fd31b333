package cn.jiajixin.nuwa;

/**
 * Stand-in for the hot-fix library's marker class: classes that reference it are kept out of
 * pre-verification. Nothing is patched here.
 */
public class Hack {
}
