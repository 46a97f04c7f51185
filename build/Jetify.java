/*
 * Copies the jar named by the first argument into the second, entry by entry, keeping each name.
 * Class files are rewritten on the way: ASM's ClassRemapper walks each class and asks the Remapper
 * for every internal name it meets, and the Remapper hands that name to map. Every other entry is
 * copied byte for byte.
 */
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Rewrites a support-library jar's class references to their AndroidX names (the AARs served for
 *  rxlifecycle2, material-dialogs 0.9 and the like predate AndroidX). Usage: Jetify in.jar out.jar */
public class Jetify {
  /**
   * Order matters, because map takes the first prefix that matches. The RecyclerView,
   * GridLayoutManager and LinearLayoutManager rows must come before the general v7/widget row, or
   * those classes would end up in androidx/appcompat/widget. Inner classes follow their outer
   * class: "android/support/v7/widget/RecyclerView$ViewHolder" becomes
   * "androidx/recyclerview/widget/RecyclerView$ViewHolder".
   */
  static final String[][] PREFIXES = {
    {"android/support/annotation/", "androidx/annotation/"},
    {"android/support/v4/content/", "androidx/core/content/"},
    {"android/support/v4/graphics/", "androidx/core/graphics/"},
    {"android/support/v4/util/", "androidx/collection/"},
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/v4/widget/", "androidx/customview/widget/"},
    {"android/support/v4/app/", "androidx/fragment/app/"},
    {"android/support/v7/app/", "androidx/appcompat/app/"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    {"android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"},
    {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
    {"android/support/v7/widget/", "androidx/appcompat/widget/"},
  };

  static String map(String name) {
    // For example, "android/support/v4/util/ArrayMap" matches the v4/util row and becomes
    // "androidx/collection/ArrayMap". A name that matches no row is returned unchanged.
    for (String[] p : PREFIXES) if (name.startsWith(p[0])) return p[1] + name.substring(p[0].length());
    return name;
  }

  public static void main(String[] args) throws IOException {
    Remapper remapper = new Remapper() {
      @Override public String map(String internalName) { return Jetify.map(internalName); }
    };
    try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
         ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] data = in.readAllBytes();
        if (e.getName().endsWith(".class")) {
          ClassReader reader = new ClassReader(data);
          // Flags 0 keep the class's existing frames and stack sizes as they are, since the
          // remapper only renames.
          ClassWriter writer = new ClassWriter(0);
          reader.accept(new ClassRemapper(writer, remapper), 0);
          data = writer.toByteArray();
        }
        // A fresh entry carries only the name, so the size and CRC of the input entry are not
        // carried over; ZipOutputStream works them out from the bytes actually written.
        out.putNextEntry(new ZipEntry(e.getName()));
        out.write(data);
        out.closeEntry();
      }
    }
  }
}
