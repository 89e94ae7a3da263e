plugins {
    id("multiloader-common")
}
