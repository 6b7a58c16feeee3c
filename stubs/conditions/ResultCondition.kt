// Stand-in for a CameraX capture-result checker: the same R8-merged lambda as checks.ResultCheck, under the name TimedTask's branch uses.
package conditions

typealias ResultCondition = checks.ResultCheck
