import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the bytes of one entry, such as an image, out of a jar file.
 */
class JarResources
{
  private String jarPath;

  public JarResources(String jarPath)
  {
    this.jarPath=jarPath;
  }

  /**
   * @return The bytes of the entry, or null when the jar or the entry cannot be read.
   */
  public byte[] getResource(String entryName)
  {
    // The jar is opened and closed on every call; a missing entry or an IOException while reading
    // gives null.
    try (ZipFile jar=new ZipFile(jarPath))
    {
      ZipEntry entry=jar.getEntry(entryName);
      if(entry==null)
        return null;
      try (InputStream in=jar.getInputStream(entry))
      {
        return in.readAllBytes();
      }
    }
    catch (IOException e)
    {
      return null;
    }
  }
}
