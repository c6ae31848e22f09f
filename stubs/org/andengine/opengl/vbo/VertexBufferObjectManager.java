/*
 * Stand-in for AndEngine's VertexBufferObjectManager (org.andengine.opengl.vbo): there are no vertex
 * buffers without OpenGL; entities only take it as a constructor argument.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
