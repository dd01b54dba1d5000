/*
 * TreeNode base with one boolean flag, true until setFlag changes it.
 */
package unnamed

 abstract class AbstractFlagBase:TreeNode() {
     private var flag = true

     fun setFlag(flag: Boolean) {
         this.flag = flag
     }

     fun isFlag(): Boolean {
         return flag
     }
}
