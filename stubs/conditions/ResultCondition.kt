// Stand-in for a CameraX capture-result checker (an R8-merged lambda picked by kind).
package conditions

import capture.CapturePipeline

class ResultCondition(val kind: Int) : CapturePipeline.Checker
