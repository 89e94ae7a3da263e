plugins {
    id("multiloader-loom")
    id("eunomia-publish")
}
