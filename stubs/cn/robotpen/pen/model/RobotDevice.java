/* Stand-in for the robot pen SDK's RobotDevice (not served on Maven Central): a connected pen.
 * The stand-in never finds a pen, so no instance is ever made. */
package cn.robotpen.pen.model;

public class RobotDevice {
}
