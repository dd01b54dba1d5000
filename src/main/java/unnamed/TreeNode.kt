/*
 * Abstract tree node; subclasses supply their child nodes as a list.
 */
package unnamed

abstract class TreeNode {
    abstract val children: List<TreeNode>
}
