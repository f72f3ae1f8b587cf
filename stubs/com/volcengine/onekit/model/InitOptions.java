// Stand-in for OneKit's InitOptions: the init settings object (used here only as a dependency key).
package com.volcengine.onekit.model;

public class InitOptions {
}
