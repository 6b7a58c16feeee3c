// Stand-in for CameraX's SessionProcessorSurface: a session surface that belongs to one output of a session processor.
package androidx.camera.core.impl

class l0_2
