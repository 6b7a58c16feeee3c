// Stand-in for a CameraX capture-result checker (an R8-merged lambda picked by kind).
package checks

import capture.CapturePipeline

class ResultCheck(val kind: Int) : CapturePipeline.Checker
